/*
 * Dagger module built around one ShellActivity, which gives its fragment manager and itself to
 * FragmentNavigator. The login API is created from a named Retrofit and feeds LoginRepository.
 */
package unnamed

import android.content.Context
import com.taldavo.android.shell.ShellActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ShellModule(private val shellActivity: ShellActivity) {

    /**
     * Has no scope annotation, so Dagger runs this for each injection of HomePresenter.
     */
    @Provides
    fun provideFileDownloader(fileDownloaderRepository: PdfRepository, homeApiManager: HomeApiManager, configManager: ConfigManager, networkManager: NetworkManager, cookieManager: CookieManager, analyticsManager: AnalyticsManager): HomePresenter {
        return HomePresenter(fileDownloaderRepository, homeApiManager, configManager, networkManager, cookieManager, analyticsManager)
    }

    @Provides
    fun provideDialogManager(analyticsManager: AnalyticsManager, taldavoTrackingManager: TaldavoTrackingManager): AppFragmentFactory {
        return FragmentNavigator(shellActivity.supportFragmentManager, analyticsManager, taldavoTrackingManager, shellActivity)
    }

    @Provides
    fun provideLoginService(loginApi: LoginApiService, context: Context): LoginService {
        return LoginRepository(loginApi, context)
    }

    /**
     * The graph must bind a Retrofit under exactly this name, or Dagger cannot satisfy this
     * parameter.
     */
    @Provides
    fun provideLoginApi(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit): LoginApiService {
        return retrofit.create(LoginApiService::class.java)
    }

}
