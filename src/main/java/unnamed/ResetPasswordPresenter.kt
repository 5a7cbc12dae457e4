/*
 * Sends the new password with the reset token. When the answer arrives, the presenter either
 * stores the returned session and runs PasswordResetSuccess, or runs PasswordResetFailed on the
 * attached screen.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class ResetPasswordPresenter(private val resetPasswordApiManager: ResetPasswordApiManager, private val configManager: ConfigManager, private val analyticsManager: AnalyticsManager) : BasePresenter<ActivityView>(), ResetPasswordContract {
    /**
     * Logs the click, then sends the password reset; the result arrives asynchronously through
     * enqueue. The manager must be a ForgotPasswordApiClient, or the cast throws.
     */
    override fun resetPassword(newPassword: String, userIdentifier: String) {
        // Logged before the request, so a call that later fails is still counted as a click.
        analyticsManager.logOnboardingClick("save_and_login (screen_forgot_password)")

        // Results reach handleProfileResponse only through ProfileResponseCallback, which drops
        // transport failures.
        val callback: (LoggedInProfileResponse) -> Unit = { response -> handleProfileResponse(response) }
        (resetPasswordApiManager as ForgotPasswordApiClient).forgotPasswordApiService
            .resetPassword(userIdentifier, newPassword)
            .enqueue(ProfileResponseCallback(callback))


    }

    override fun isUserDetailsComplete(): Boolean {
        return configManager.isUserDetailsComplete()
    }

    private fun handleProfileResponse(response: LoggedInProfileResponse) {
        // Only responseCode 0 means success. Any other code sets the failure state with the full
        // response.
        if (response.responseCode == ApiStatus.SUCCESS.code) {
            // The answer is the signed-in profile: its cookies and session are kept as at login.
            response.cookies?.let { configManager.cookieManager.setTaldavoCookies(it) }
            // A null authChecksum is saved as an empty string; cookies, when present, were set
            // just before.
            configManager.saveUserSession(response.userId, response, response.authChecksum.orEmpty())
            // setState runs only while a screen is attached; without one the action is dropped,
            // but the session above is already saved.
            setState(PasswordResetSuccess)
        } else {
            // The whole response goes along, so the screen can show its responseMessage.
            setState(PasswordResetFailed(response))
        }
    }
}
