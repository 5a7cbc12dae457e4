/*
 * Offers inject for RegistrationScreen and a Provider of ProfilePresenter. Under ScreenScope, a
 * presenter bound with that scope is made once per component, while an unscoped one is new on each
 * get.
 */
package unnamed

import com.taldavo.android.registration.RegistrationScreen
import dagger.Component
import javax.inject.Provider

/**
 * Dagger component built from AppComponentDependencies and DependencyModule; the registration
 * screen builds it and takes its presenter from it.
 */
@ScreenScope
@Component(dependencies = [AppComponentDependencies :: class], modules = [DependencyModule :: class])
interface RegistrationComponent {
    fun inject(screen: RegistrationScreen)

    val presenterProvider: Provider<ProfilePresenter>

    @Component.Builder
    interface Builder {
        fun component(component: AppComponentDependencies): Builder
        fun module(module: DependencyModule): Builder
        fun build(): RegistrationComponent
    }
}
