/*
 * Fills the feedback screen's texts by reading three remote config strings through the presenter's
 * configManager. It shows them on the view cast to OtpView, using the warning, OTP error and phone
 * error slots for the rating, thank-you and feedback prompts.
 */
package unnamed

class FeedbackStringsLoader(private val presenter: FeedbackViewModel) : Presenter.ActionCallback<Any> {

    override fun onAction(view: Any) {
        val feedbackView = view as OtpView
        // Each text comes from remote config by key.
        val gatherRatingMessage = presenter.configManager.remoteConfig.getString("feedback_layer_gather_rating_message")
        feedbackView.showWarning(gatherRatingMessage)
        val thankYouMessage = presenter.configManager.remoteConfig.getString("feedback_layer_thank_you_layer_message")
        feedbackView.showOtpError(thankYouMessage)
        val gatherFeedbackMessage = presenter.configManager.remoteConfig.getString("feedback_layer_gather_feedback_message")
        feedbackView.showPhoneError(gatherFeedbackMessage)
    }
}
