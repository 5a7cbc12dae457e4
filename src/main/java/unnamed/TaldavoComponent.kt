package unnamed

import dagger.Component

/**
 * Dagger component built from AppComponentDependencies and LoginModule2; it exposes no members.
 */
@Component(dependencies = [(AppComponentDependencies::class)],
        modules = [LoginModule2::class])
interface TaldavoComponent {

}
