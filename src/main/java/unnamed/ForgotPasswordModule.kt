/*
 * Supplies Dagger bindings for the forgot-password screen as one chain: the Retrofit instance
 * named NAMED_RETROFIT_LEGACY creates the API service, a ForgotPasswordRepository wraps that
 * service as the ForgotPasswordApiManager, and that manager feeds the presenter.
 */
package unnamed

import com.taldavo.android.forgotpassword.ForgotPasswordActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ForgotPasswordModule(activity: ForgotPasswordActivity) {


    /**
     * The presenter is bound under the AppView type, so injection sites ask for AppView to receive
     * it.
     */
    @Provides
    fun provideForgotPasswordManager(forgotPasswordApiManager: ForgotPasswordApiManager, configManager: ConfigManager, analyticsManager: AnalyticsManager) : AppView
      = ForgotPasswordPresenter(forgotPasswordApiManager, configManager, analyticsManager)

    @Provides
    fun provideForgotPasswordApiService(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit) : ForgotPasswordApiService
        = retrofit.create(ForgotPasswordApiService::class.java)

    @Provides
    fun provideForgotPasswordApiManager(forgotPasswordApiService: ForgotPasswordApiService) : ForgotPasswordApiManager
        = ForgotPasswordRepository(forgotPasswordApiService)

}
