/*
 * Turns screen callbacks and the API result into view actions sent through sendViewAction, and
 * logs an analytics click before the reset-link action.
 */
package unnamed

import android.content.Context

class ForgotPasswordPresenter(val forgotPasswordApiManager: ForgotPasswordApiManager, configManager: ConfigManager, private val analyticsManager: AnalyticsManager) : BasePresenter<ForgotPasswordView>(), AppView {

    override fun showDialog(context: Context, email: String) {
        // A null message means the email passed validation; if a message comes back, the method
        // ends here without sending any action.
        val message = EmailValidator.validateEmail(context, email)
        if (null == message) {
            sendViewAction(FinishViewAction)
        }
    }

    override fun showMessage(email: String) {
        sendViewAction(EmailResetListener(this, email))
    }

    override fun hideProgress() {
        analyticsManager.logOnboardingClick("send_reset_link (screen_forgot_password)")

        sendViewAction(ResetLinkViewAction)
    }

    fun handleResponse(apiResponseWrapper: ApiResponseWrapper) {
        if (apiResponseWrapper.responseCode == ApiStatus.SUCCESS.code) {
            // Result code 0 marks success; any other response code sends 1 with the same wrapper.
            sendViewAction(ForgotPasswordResult(0, apiResponseWrapper))
        } else {
            sendViewAction(ForgotPasswordResult(1, apiResponseWrapper))
        }
    }
}
