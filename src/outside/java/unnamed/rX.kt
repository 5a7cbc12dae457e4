package unnamed

import dagger.Component

/**
 * Dagger component built on CoreComponent; it declares no provision methods or injectors.
 */
@Component(modules = [AppComponentModule::class], dependencies = [CoreComponent::class])
interface AppComponent
