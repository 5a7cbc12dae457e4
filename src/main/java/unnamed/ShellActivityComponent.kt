/*
 * A shell-scoped Dagger component that injects ShellActivity and exposes the HomePresenter; its
 * builder takes the app component and a ShellModule instance.
 */
package unnamed

import com.taldavo.android.shell.ShellActivity
import dagger.Component

/**
 * Declares no provision methods, only its modules and component dependency.
 */
@ShellScope
@Component(dependencies = [AppComponentDependencies::class], modules = [ShellModule::class, NetworkModule::class])
public interface ShellActivityComponent {
    fun inject(shellActivity: ShellActivity)

    fun shellPresenter(): HomePresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun shellModule(shellModule: ShellModule): Builder
        fun build(): ShellActivityComponent
    }
}
