package unnamed

import com.taldavo.android.myshortlists.MyShortlistsFragment
import dagger.Component

/**
 * Dagger component of the my shortlists tab, built on the app component with MyShortlistsModule.
 */
@Component(modules = [MyShortlistsModule::class], dependencies = [ApplicationComponent::class])
interface MyShortlistsComponent {
    fun inject(fragment: MyShortlistsFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): MyShortlistsComponent
    }
}
