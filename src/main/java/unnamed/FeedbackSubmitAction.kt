/*
 * Submits a rating and feedback text from an OtpView screen. Empty or blank feedback only shows an
 * info prompt and sends nothing.
 */
package unnamed

class FeedbackSubmitAction(val presenter: FeedbackViewModel,
                              val feedback: String,
                              val rating: Int) : Presenter.ActionCallback<Any> {
    override fun onAction(view: Any) {
        val feedbackView = view as OtpView
        // Non-blank text logs the submit_feedback click, adjusts the view, then sends rating and
        // text through the feedback API, with FeedbackSubmitResultHandler receiving the outcome.
        // presenter.feedbackManager must be a FeedbackManagerImpl, or the cast throws.
        if (feedback.isNotEmpty() && !feedback.isBlank()) {
            presenter.analyticsManager.logHomeClick("submit_feedback")
            feedbackView.focusOtpField()
            feedbackView.hideTimer()
            feedbackView.hideResendOption()

            val feedbackManager = presenter.feedbackManager
            val resultHandler = FeedbackSubmitResultHandler(this)
            (feedbackManager as FeedbackManagerImpl).feedbackApi.submitFeedback(rating, feedback)
                .enqueue(ResultCallbackAdapter(resultHandler))
        } else {
            feedbackView.showInfo("Please enter some feedback")
        }
    }
}
