package unnamed

import android.content.Context

/**
 * Holds the reset password API for ResetPasswordPresenter.
 */
class AuthRepository(val forgotPasswordApiService: ResetPasswordApi, context: Context) : ResetPasswordApiManager
