/*
 * Applied to an OtpView, it clears the entered code, hides the spinner, shows the timer and shows
 * [error] as info.
 */
package unnamed

/** A feedback submit that failed: the layer can be used and closed again, and shows the error. */
class SearchQueryAction(private val error: String) : BasePresenter.ActionCallback<OtpView> {
    override operator fun invoke(view: OtpView) {
        view.clearOtp()
        view.hideSpinner()
        view.showTimer()
        view.showInfo(error)
    }
}
