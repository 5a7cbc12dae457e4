/*
 * Dagger component in ScreenScope built from LoginModule over AppComponentDependencies; the
 * generated builder requires appComponent before build() and exposes it again as a property.
 */
package unnamed

import dagger.Component
import javax.inject.Provider

@Component(modules = [LoginModule::class], dependencies = [AppComponentDependencies::class])
@ScreenScope
interface LoginComponent {
    val appComponent: AppComponentDependencies

    /** The login presenter, as LoginActivity takes it. */
    val presenterProvider: Provider<ErrorView>

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponentDependencies): Builder
        fun loginModule(module: LoginModule): Builder
        fun build(): LoginComponent
    }
}
