/*
 * Builds the injector for MyShortlistsFragment from its two modules plus an app component supplied
 * at build time.
 */
package unnamed

import com.taldavo.android.myshortlists.MyShortlistsFragment
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component of the my shortlists tab: MyShortlistsModule and the app component's services.
 */
@Component(modules = [MyShortlistsModule::class, TabServicesModule::class])
interface MyShortlistsComponent {
    fun inject(fragment: MyShortlistsFragment)

    @Component.Builder
    interface Builder {
        // Required: calling build() without it makes Dagger throw IllegalStateException.
        @BindsInstance
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): MyShortlistsComponent
    }
}
