/*
 * A screen-scoped Dagger component for the short registration screen: it injects the screen's
 * fields and hands out its presenter through a Provider.
 */
package unnamed

import com.taldavo.android.shortregistration.ShortRegistrationScreen
import dagger.Component
import javax.inject.Provider

/**
 * Dagger component built from AppComponentDependencies and LoginPresenterModule; the short registration
 * screen builds it and takes its presenter from it.
 */
@ScreenScope
@Component(dependencies = [(AppComponentDependencies::class)],
        modules = [LoginPresenterModule::class])
interface ShortRegistrationComponent {
    fun inject(screen: ShortRegistrationScreen)

    /**
     * Each get() asks Dagger for the CourseListView binding; unless that binding is scoped, every
     * call builds a new one.
     */
    val presenterProvider: Provider<CourseListView>

    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponentDependencies): Builder
        fun loginPresenterModule(module: LoginPresenterModule): Builder
        fun build(): ShortRegistrationComponent
    }
}
