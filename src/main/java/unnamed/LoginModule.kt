/*
 * Dagger module that builds the login chain. A Retrofit instance, chosen by its name qualifier,
 * creates LoginApi. LoginApi and a Context build a LoginRepository, exposed as LoginService. That
 * service feeds LoginManagerImpl together with config, cookie and analytics managers.
 */
package unnamed

import android.content.Context

import com.taldavo.android.login.LoginActivity

import dagger.Module
import dagger.Provides

import javax.inject.Named
import retrofit2.Retrofit

@Module
class LoginModule constructor(loginActivity: LoginActivity) {

  @Provides
  internal fun provideLoginManager(
    loginApiManager: LoginService,
    configManager: ConfigManager,
    cookieManager: WebCookieStore,
    analyticsManager: AnalyticsManager
  ): ErrorView {
    // The manager is exposed as ErrorView, so consumers inject ErrorView to receive it.
    return LoginManagerImpl(loginApiManager, configManager, cookieManager, analyticsManager)
  }

  @Provides
  fun provideLoginApiService(
    @Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit
  ): LoginApi {
    return retrofit.create(LoginApi::class.java)
  }

  @Provides
  fun provideLoginApiManager(
    loginApiService: LoginApi,
    context: Context
  ): LoginService {
    return LoginRepository(loginApiService, context)
  }
}
