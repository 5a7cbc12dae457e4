package unnamed

import dagger.Component

/**
 * A Dagger component on HomePageModule, with app-wide dependencies supplied at build time.
 */
@Component(dependencies = [AppComponentDependencies::class], modules = [(HomePageModule::class)])
interface SharedComponent
