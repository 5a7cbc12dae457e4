/*
 * A screen-scoped Dagger component for the walkthrough; besides the presenter Provider, it returns
 * the dependency it was built with.
 */
package unnamed

import dagger.Component
import javax.inject.Provider

/**
 * Bindings come from AnalyticsModule plus those exposed by AppComponentDependencies.
 */
@Component(
    dependencies = [AppComponentDependencies::class],
    modules = [AnalyticsModule::class]
)
@ScreenScope
interface WalkThroughComponent {
    /**
     * Dagger returns the same AppComponentDependencies instance that was passed to the builder.
     */
    val appComponent: AppComponentDependencies

    /** The walkthrough presenter, as WalkThroughScreen takes it. */
    val presenterProvider: Provider<CollegeListPresenterView>

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponentDependencies): Builder
        fun analyticsModule(module: AnalyticsModule): Builder
        fun build(): WalkThroughComponent
    }
}
