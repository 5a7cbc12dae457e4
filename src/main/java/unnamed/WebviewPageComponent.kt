/*
 * Declares a Dagger component for one web page, built from the ApplicationComponent and a
 * ServiceProvidersModule. Bindings scoped to WebviewPageScope live as long as one built component,
 * and inject fills a fragment's fields from it.
 */
package unnamed

import com.taldavo.android.webview.WebviewPageFragment
import dagger.Component
import javax.inject.Scope

/** Lifetime of one web page's graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebviewPageScope

/**
 * The web page's graph: the app component's services and the presenter of ServiceProvidersModule.
 */
@WebviewPageScope
@Component(dependencies = [ApplicationComponent::class], modules = [ServiceProvidersModule::class])
interface WebviewPageComponent {
    fun inject(fragment: WebviewPageFragment)

    fun providePresenter(): WebviewPageContract.Presenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun serviceProviderModule(module: ServiceProvidersModule): Builder

        /**
         * The appComponent dependency must be set before build.
         */
        fun build(): WebviewPageComponent
    }
}
