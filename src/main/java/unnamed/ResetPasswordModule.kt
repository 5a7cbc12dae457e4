/*
 * Wires the reset password screen for Dagger. The legacy-named Retrofit builds ResetPasswordApi,
 * and AuthRepository wraps that API with a Context as ResetPasswordApiManager.
 * ResetPasswordPresenter then takes that manager plus config and analytics as
 * ResetPasswordContract.
 */
package unnamed

import android.content.Context

import com.taldavo.android.resetpassword.ResetPasswordActivity

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

@Module
class ResetPasswordModule(activity: ResetPasswordActivity) {
    @Provides
    fun provideResetPasswordApi(@Named("NAMED_RETROFIT_LEGACY") retrofit: Retrofit): ResetPasswordApi {
        return retrofit.create(ResetPasswordApi::class.java)
    }

    @Provides
    fun provideResetPasswordPresenter(apiManager: ResetPasswordApiManager, configManager: ConfigManager, analyticsManager: AnalyticsManager): ResetPasswordContract {
        return ResetPasswordPresenter(apiManager, configManager, analyticsManager)
    }

    @Provides
    fun provideResetPasswordApiManager(apiService: ResetPasswordApi, context: Context) : ResetPasswordApiManager {
        return AuthRepository(apiService, context)
    }
}
