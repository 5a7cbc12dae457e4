package unnamed

import dagger.Component

/**
 * Dagger component built from AppComponentDependencies and ResetPasswordModule; it declares no
 * injection targets.
 */
@Component(dependencies = [AppComponentDependencies::class], modules = [ResetPasswordModule::class])
interface ScreenComponent
