/*
 * Dagger bindings for login: a Retrofit-made LoginApi feeds a LoginRepository bound as
 * LoginService, which in turn feeds the presenter.
 */
package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class LoginPresenterModule {

    /**
     * The presenter is bound as CourseListView, so injection sites must request that type.
     */
    @Provides
    fun provideLoginPresenter(
        loginApiManager: LoginService,
        configManager: ConfigManager,
        cookieManager: CookieManager,
        analyticsManager: AnalyticsManager
    ): CourseListView {
        // Every dependency comes from the graph, and nothing here is scoped, so each injection
        // makes a new presenter.
        return LoginPresenter(loginApiManager, configManager, cookieManager, analyticsManager)
    }

    @Provides
    fun provideLoginApi(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit): LoginApi {
        // Uses the Retrofit instance qualified NAMED_RETROFIT_LEGACY; no other Retrofit instance
        // satisfies this parameter.
        return retrofit.create(LoginApi::class.java)
    }

    /**
     * Unscoped, so Dagger builds a new repository for each injection.
     */
    @Provides
    fun provideLoginService(
        loginApiService: LoginApi,
        context: Context
    ): LoginService {
        return LoginRepository(loginApiService, context)
    }
}
