package unnamed

import com.taldavo.android.shortregistration.ShortRegistrationScreen
import dagger.Component
import javax.inject.Provider

/**
 * Dagger component built from AppComponentDependencies and LoginModule2; the short registration
 * screen builds it and takes its presenter from it.
 */
@ScreenScope
@Component(dependencies = [(AppComponentDependencies::class)],
        modules = [LoginModule2::class])
interface ShortRegistrationComponent {
    fun inject(screen: ShortRegistrationScreen)

    val presenterProvider: Provider<CourseListView>

    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponentDependencies): Builder
        fun loginModule2(module: LoginModule2): Builder
        fun build(): ShortRegistrationComponent
    }
}
