package unnamed

import dagger.Component

/**
 * Bindings come from AnalyticsModule plus those exposed by AppComponentDependencies.
 */
@Component(
    dependencies = [AppComponentDependencies::class],
    modules = [AnalyticsModule::class]
)
interface AppComponent
