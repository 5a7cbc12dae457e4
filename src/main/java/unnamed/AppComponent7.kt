package unnamed

import dagger.Component

/**
 * Dagger component built from AppComponentDependencies and DependencyModule; it declares no
 * members.
 */
@Component(dependencies = [AppComponentDependencies :: class], modules = [DependencyModule :: class])
interface AppComponent7
