package unnamed

class FeedbackViewModel constructor(
    val configManager: ConfigManager,
    val feedbackManager: FeedbackRepositoryContract,
    val analyticsManager: AnalyticsManager
) : BasePresenter<OtpView>(), ProfileEditView {
    override fun showErrorCode(message: Int) {
        dispatch(FeedbackRatingAction(this, message))
    }

    override fun showRetry() {
        dispatch(MaybeLaterAction(this))
    }

    override fun showEmpty() {
        dispatch(FeedbackStringsLoader(this))
    }

    override fun hideEmpty() {
        dispatch(HideFeedbackAction(this))
    }


    override fun showProgress(rating: Int) {
        dispatch(ShowFeedbackAction(rating))
    }

    override fun showMessageWithCode(messageRes: Int, message: String) {
        dispatch(FeedbackSubmitAction(this, message, messageRes))
    }

    /**
     * Acts only while feedback is unsubmitted and home visits have reached the threshold; true
     * resets the dismiss timestamp to 0, false marks the layer dismissed.
     */
    override fun setLoading(loading: Boolean) {
        if (!configManager.getBoolean("pref_home_feedback_submitted", false) &&
            configManager.homePageVisitCount >= configManager.feedbackLayerVisitThreshold
        ) {
            if (loading) {
                configManager.setFeedbackDismissTimestamp(0)
            } else {
                configManager.markFeedbackLayerDismissed()
            }
        }
    }

    /** Fills the layer's messages once its views exist. */
    fun viewForRating() = showEmpty()

    /** A new star rating from the rating bar. */
    fun setRating(rating: Int) = showProgress(rating)

    /** The layer is going away: records whether feedback was submitted or the layer dismissed. */
    fun unsubscribe(submitted: Boolean) = setLoading(submitted)
}
