/*
 * View action that resets the OTP state for a positive value and otherwise shows a countdown of 1.
 */
package unnamed

class ShowFeedbackAction constructor(private val value: Int) : BasePresenter.ActionCallback<OtpView>{

    override operator fun invoke(view: OtpView) {
        if (value > 0) {
            view.resetOtpState()
        } else {
            view.showCountdown(1)
        }
    }
}
