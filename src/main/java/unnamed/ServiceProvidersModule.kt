/*
 * Dagger module wiring the home API stack. The named Retrofit creates HomeApiService, which builds
 * HomeApiManager together with the cookie store. HomeApiManager then goes to the PDF download
 * presenter. Unscoped providers build a new instance on every injection.
 */
package unnamed

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import javax.inject.Named

@Module
class ServiceProvidersModule {

    @Provides
    fun provideFileDownloader(
        fileDownloader: FileDownloaderContract,
        fileRepository: FileDownloaderRepository,
        homeApiManager: HomeApiManager,
        cookieManager: WebCookieStore,
        networkManager: NetworkManager2,
        configManager: ConfigManager
    ): WebviewPageContract.Presenter =
        PdfDownloadPresenter(
            fileDownloader,
            fileRepository,
            homeApiManager,
            cookieManager,
            networkManager,
            configManager
        )

    @Provides
    fun provideHomeApiService(@Named("NAMED_RETROFIT") retrofit: Retrofit): HomeApiService {
        // Requires a Retrofit bound under the name "NAMED_RETROFIT".
        return retrofit.create(HomeApiService::class.java)
    }

    @Provides
    fun provideHomeApiManager(
        homeApiService: HomeApiService,
        cookieManager: WebCookieStore
    ): HomeApiManager {
        return HamburgerMenuRepository(
            homeApiService,
            cookieManager
        )
    }

}
