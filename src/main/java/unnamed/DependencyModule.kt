/*
 * Dagger module that builds the login chain. The legacy-named Retrofit gives a LoginApi, which
 * with a Context backs a LoginRepository exposed as LoginService. That service, with the config,
 * cookie and analytics managers, backs a RegistrationPresenter exposed as ProfilePresenter.
 */
package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class DependencyModule {

    @Provides
    fun provideLoginApi(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit)
            : LoginApi = retrofit.create(LoginApi::class.java)

    @Provides
    fun provideLoginApiManager(loginApiService: LoginApi,
                               context:Context)
            : LoginService = LoginRepository(loginApiService,context)

    /**
     * Despite its name, this returns the presenter, not a repository, and it has no scope
     * annotation, so each injection gets a new one.
     */
    @Provides
    fun provideLoginRepository(loginApiManager: LoginService,
                               configManager:ConfigManager,
                               cookieManager: WebCookieStore,
                               analyticsManager: AppAnalyticsManager)
            : ProfilePresenter = RegistrationPresenter(loginApiManager,configManager, cookieManager,analyticsManager)

}
