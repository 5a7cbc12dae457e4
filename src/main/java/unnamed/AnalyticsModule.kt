/*
 * Dagger module that supplies a CollegeListPresenterView built around the injected
 * AnalyticsManager.
 */
package unnamed

import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    @Provides
    fun provideAnalytics(analyticsManager: AnalyticsManager): CollegeListPresenterView {
        return CollegeListPresenterViewImpl(analyticsManager)
    }
}
