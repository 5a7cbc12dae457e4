/*
 * Presenter action for a network failure on the forgot-password screen: it hides the progress
 * indicator, shows the retry button, and shows a connectivity message.
 */
package unnamed

public object ShowNetworkErrorAction : BasePresenter.Consumer<ForgotPasswordView> {
    override fun accept(view: ForgotPasswordView) {
        view.hideProgress()
        view.showRetryButton()
        view.showError("Please check your internet connection and try again.")
    }
}
