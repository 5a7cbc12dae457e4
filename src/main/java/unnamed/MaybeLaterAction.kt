/*
 * Handles the maybe-later choice: once home-page visits reach the feedback threshold, the layer is
 * marked dismissed. The resend option then shows and the click is logged.
 */
package unnamed

class MaybeLaterAction(private val host: FeedbackViewModel) : BasePresenter.ActionCallback<OtpView> {

    override operator fun invoke(view: OtpView) {
        val visitCount = host.configManager.homePageVisitCount
        if (visitCount >= host.configManager.feedbackLayerVisitThreshold) {
            host.configManager.markFeedbackLayerDismissed()
        }
        view.showResendOption()
        host.analyticsManager.logHomeClick("maybe_later")
    }
}
