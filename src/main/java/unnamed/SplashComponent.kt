/*
 * A screen-scoped Dagger component on top of ApplicationComponent. It exposes the splash presenter
 * as a PromptContract Provider and is built from an app component and a DeviceRegistrationModule.
 */
package unnamed

import dagger.Component
import javax.inject.Provider

/**
 * Dagger component built on ApplicationComponent with device registration bindings; it declares no
 * members.
 */
@Component(dependencies = arrayOf(ApplicationComponent::class),
    modules = arrayOf(DeviceRegistrationModule::class))
@ScreenScope
interface SplashComponent {
    /** The splash presenter, as SplashScreen takes it. */
    val presenterProvider: Provider<PromptContract>

    @Component.Builder
    interface Builder {
        // Dagger's build() throws IllegalStateException when this dependency was not supplied.
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun deviceRegistrationModule(module: DeviceRegistrationModule): Builder
        fun build(): SplashComponent
    }


}
