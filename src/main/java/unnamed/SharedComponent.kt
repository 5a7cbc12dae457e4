/*
 * Screen-scoped Dagger component assembled from app dependencies and HomePageModule. It exposes a
 * Provider of the ViewModel factory, which resolves an instance on each get() call, plus the app
 * dependencies themselves.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import dagger.Component
import javax.inject.Provider

@ScreenScope
@Component(dependencies = [AppComponentDependencies::class], modules = [(HomePageModule::class)])
interface SharedComponent {
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>
    val appComponent: AppComponentDependencies

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponentDependencies): Builder
        fun homePageModule(homePageModule: HomePageModule): Builder
        fun build(): SharedComponent
    }
}
