/*
 * Applied to a FeedbackViewContract, it turns on the progress indicator first and then hands a
 * fixed page link to showMessage.
 */
package unnamed

/**
 * Opens the short registration page, with the loader showing until it has loaded.
 */
class RetryAction(presenter: LoginPresenter) : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.showProgress()
        view.showMessage("https://www.portal.example/muser5/UserActivityAMP/getRegistrationAmpPage?fromwhere=pwa&regType=shortRegistration")
    }
}
