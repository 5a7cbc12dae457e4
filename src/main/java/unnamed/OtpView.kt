/*
 * View calls a presenter drives on the one-time-password step: spinner, timer, countdown and
 * resend toggles, per-field errors and messages, reset and finish.
 */
package unnamed

interface OtpView : PresenterView {
    fun clearOtp()
    fun focusOtpField()
    fun hideResendOption()
    fun hideSpinner()
    fun hideTimer()
    fun showCountdown(seconds: Int)
    fun showInfo(info: String)
    fun showMessage(msg: String)
    fun showOtpError(msg: String)
    fun showPhoneError(msg: String)
    fun showResendOption()
    fun showSpinner()
    fun showTimer()
    fun showWarning(warning: String)
    fun finishOtpStep()
    fun resetOtpState()
}
