/*
 * Passes the configured Play Store package name to showMessage, then shows the resend option.
 */
package unnamed

/** "Go to Play Store": opens the app's store page and closes the layer. */
class HideFeedbackAction(private val presenter: FeedbackViewModel) : BasePresenter.ActionCallback<OtpView> {
    override operator fun invoke(view: OtpView) {
        view.showMessage(presenter.configManager.playStorePackageName)
        view.showResendOption()
    }
}
