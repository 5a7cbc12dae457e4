/*
 * View action that compares a rating with a remote-config threshold: a rating at or below it
 * finishes the OTP step, and a higher one shows a spinner.
 */
package unnamed

class FeedbackRatingAction(private val presenter: FeedbackViewModel, private val rating: Int) :
    BasePresenter.ActionCallback<OtpView>{
    override operator fun invoke(view: OtpView) {
        val threshold = presenter.configManager.remoteConfig.getLong("feedback_layer_show_feedback_box_on_rating_le").toInt()
        if (rating <= threshold) {
            view.finishOtpStep()
        } else {
            view.showSpinner()
        }
    }
}
