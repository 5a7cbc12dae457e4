/*
 * Dagger module, built with the home fragment, that turns named Retrofit instances into API
 * managers and collects them into a ViewModelProvider.Factory for HomeViewModel. Three hosts are
 * used: NAMED_RETROFIT for the home, prompts and featured college APIs; NAMED_RETROFIT_LEGACY for
 * the A&A widget API; and NAMED_RETROFIT_LEGACY_TALDAVO for the registration API.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.taldavo.android.home.HomePageFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The home page's graph: its APIs, their managers and the factory of its view model.
 */
@Module
class HomePageModule(private val fragment: HomePageFragment) {

    /**
     * HamburgerMenuRepository takes the CookieManager as well as the Retrofit service.
     */
    @Provides
    fun provideHomeApiManager(@Named("NAMED_RETROFIT") retrofit: Retrofit, cookieManager: CookieManager): HomeApiManager =
        HamburgerMenuRepository(retrofit.create(HomeApiService::class.java), cookieManager)

    @Provides
    fun provideCommonLegacyApiManager(@Named("NAMED_RETROFIT_LEGACY_TALDAVO") retrofit: Retrofit): CommonLegacyApiManager =
        LegacyApiServiceAdapter(retrofit.create(CreateResponseApi::class.java))

    @Provides
    fun providePromptsApiManager(@Named("NAMED_RETROFIT") retrofit: Retrofit): PromptsApiManager =
        PromptsRepository(retrofit.create(ExamPromptApi::class.java))

    @Provides
    fun provideFeaturedCollegeApiManager(@Named("NAMED_RETROFIT") retrofit: Retrofit): FeaturedCollegeApiManager =
        FeaturedCollegeRepository(retrofit.create(FeaturedCollegeApi::class.java))

    /**
     * AnaWidgetApi is provided on its own so that provideTopTrendingApiManager can take it as a
     * dependency.
     */
    @Provides
    fun provideAnaWidgetApi(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit): AnaWidgetApi =
        retrofit.create(AnaWidgetApi::class.java)

    @Provides
    fun provideTopTrendingApiManager(api: AnaWidgetApi): TopTrendingApiManager = TopTrendingRepository(api)

    /**
     * Every dependency is captured when the factory is provided, so each create builds a
     * HomeViewModel from the same instances.
     */
    @Provides
    fun provideViewModelFactory(
        configManager: ConfigManager,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        homeApiManager: HomeApiManager,
        cookieManager: CookieManager,
        networkManager: NetworkManager,
        commonEventManager: CommonEventManager,
        commonLegacyApiManager: CommonLegacyApiManager,
        promptsApiManager: PromptsApiManager,
        featuredCollegeApiManager: FeaturedCollegeApiManager,
        topTrendingApiManager: TopTrendingApiManager,
        analyticsManager: AnalyticsManager,
        pdfRepository: PdfRepository
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Ask this factory only for HomeViewModel: it builds one whatever class is requested, and
        // the unchecked cast makes any other requested type fail at the call site.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(
            configManager, firebaseRemoteConfig, homeApiManager, cookieManager, networkManager, commonEventManager,
            commonLegacyApiManager, promptsApiManager, featuredCollegeApiManager, topTrendingApiManager,
            analyticsManager, pdfRepository
        ) as T
    }
}
