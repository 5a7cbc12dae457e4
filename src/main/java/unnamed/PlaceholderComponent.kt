/*
 * It has neither inject nor provision methods, so nothing can be obtained from it once built.
 */
package unnamed

import dagger.Component

/**
 * Dagger component with no exposed bindings; depends on ApplicationComponent for its graph.
 */
@ScreenScope
@Component(dependencies = [ApplicationComponent::class],
    modules = [PlaceholderModule::class])
interface PlaceholderComponent {
}
