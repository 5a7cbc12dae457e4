package unnamed

import dagger.Component

/**
 * Dagger component with no exposed bindings; depends on ApplicationComponent for its graph.
 */
@Component(dependencies = [ApplicationComponent::class],
    modules = [PlaceholderModule::class])
interface AppComponent3 {
}
