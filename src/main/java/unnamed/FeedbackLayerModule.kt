/*
 * Dagger module that chains the feedback graph: the legacy-named Retrofit builds UserFeedbackApi,
 * which backs FeedbackRepository, which is passed to the FeedbackViewModel.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/** Builds the feedback layer's presenter over the legacy API host. */
@Module
class FeedbackLayerModule {

    @Provides
    fun provideUserFeedbackApi(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit): UserFeedbackApi =
        retrofit.create(UserFeedbackApi::class.java)

    @Provides
    fun provideFeedbackRepository(api: UserFeedbackApi): FeedbackRepositoryContract = FeedbackRepository(api)

    /**
     * The view model is bound as ProfileEditPresenterImp, so injection points must request that
     * type to receive it.
     */
    @Provides
    fun providePresenter(
        configManager: ConfigManager,
        feedbackRepository: FeedbackRepositoryContract,
        analyticsManager: AnalyticsManager
    ): ProfileEditPresenterImp = FeedbackViewModel(configManager, feedbackRepository, analyticsManager)
}
