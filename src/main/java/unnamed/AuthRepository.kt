package unnamed

import android.content.Context

/**
 * Holds the reset password API for ForgotPasswordPresenter2.
 */
class AuthRepository(val forgotPasswordApiService: ResetPasswordApi, context: Context) : ForgotPasswordApiManager
