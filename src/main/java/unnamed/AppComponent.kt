/*
 * Dagger component in screen scope, built from AppComponentDependencies and LoginModule, that
 * declares no members.
 */
package unnamed

import dagger.Component

@ScreenScope
@Component(
        dependencies = [(AppComponentDependencies::class)],
        modules = [(LoginModule::class)])
interface AppComponent {

}
