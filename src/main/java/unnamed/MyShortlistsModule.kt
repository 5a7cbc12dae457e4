/*
 * Dagger module for the shortlists feature. The Retrofit instance qualified NAMED_RETROFIT creates
 * MyShortlistsApiService, which ShortlistsRepositoryImpl wraps as the MyShortlistsApiManager. That
 * manager, together with the analytics and network managers, builds MyShortlistsViewModelFactory.
 * The providers are unscoped, so each injection builds new instances.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class MyShortlistsModule {
    @Provides
    fun provideMyShortlistsApiService(@Named("NAMED_RETROFIT") retrofit: Retrofit): MyShortlistsApiService {
        return retrofit.create(MyShortlistsApiService::class.java)
    }

    @Provides
    fun provideMyShortlistsApiManager(myShortlistsApiService: MyShortlistsApiService): MyShortlistsApiManager {
        return ShortlistsRepositoryImpl(myShortlistsApiService)
    }

    @Provides
    fun provideMyShortlistsPresenter(
        myShortlistsApiManager: MyShortlistsApiManager,
        analyticsManager: AnalyticsManager,
        networkManager: NetworkManager2
    ): ViewModelFactory {
        return MyShortlistsViewModelFactory(myShortlistsApiManager,analyticsManager,networkManager)
    }

}
