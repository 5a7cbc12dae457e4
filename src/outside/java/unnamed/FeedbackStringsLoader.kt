package unnamed

class FeedbackStringsLoader<V>(private val presenter: FeedbackViewModel) : Presenter.ActionCallback<Any> {

    override fun onAction(view: Any) {
        val feedbackView = view as OtpView
        // Each text comes from remote config by key; configManager must be a RemoteConfigManager.
        val gatherRatingMessage = (presenter.configManager as RemoteConfigManager).remoteConfig.zzjh.getString("feedback_layer_gather_rating_message")
        feedbackView.showWarning(gatherRatingMessage)
        val thankYouMessage = (presenter.configManager as RemoteConfigManager).remoteConfig.zzjh.getString("feedback_layer_thank_you_layer_message")
        // The thank-you and gather-feedback texts reuse the OTP and phone error slots.
        feedbackView.showOtpError(thankYouMessage)
        val gatherFeedbackMessage = (presenter.configManager as RemoteConfigManager).remoteConfig.zzjh.getString("feedback_layer_gather_feedback_message")
        feedbackView.showPhoneError(gatherFeedbackMessage)
    }
}
