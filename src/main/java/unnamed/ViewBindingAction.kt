/*
 * Resets an OtpView in a fixed order: it clears the OTP, hides the spinner, shows the info text,
 * marks home feedback as submitted, and then shows the resend option.
 */
package unnamed

class ViewBindingAction<V>(val owner: ErrorEventSender,
                           val key: String) : Presenter.Consumer<V> {

    override fun accept(v: V) {
        (v as OtpView).clearOtp()
        v.hideSpinner()
        v.showInfo(key)
        owner.bus.presenter.configManager.markHomeFeedbackSubmitted()
        v.showResendOption()
    }
}
