package unnamed

import dagger.Component

/**
 * Built from LoginModule plus what AppComponentDependencies exposes; it declares no members of its
 * own.
 */
@Component(modules = [LoginModule::class], dependencies = [AppComponentDependencies::class])
interface LoginComponent
