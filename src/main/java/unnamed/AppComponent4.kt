package unnamed

import dagger.Component

/**
 * Dagger component built on ApplicationComponent with device registration bindings; it declares no
 * members.
 */
@Component(dependencies = arrayOf(ApplicationComponent::class),
    modules = arrayOf(DeviceRegistrationModule::class))
interface AppComponent4 {



}
