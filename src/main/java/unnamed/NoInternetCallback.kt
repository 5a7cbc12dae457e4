/*
 * Shows the error state, hides loading, then displays a fixed message asking the user to check the
 * connection.
 */
package unnamed

object NoInternetCallback: Presenter.Consumer<ActivityView> {

    override fun onSuccess(view: ActivityView) {
        view.showError()
        view.hideLoading()
        view.showMessage("Please Check your Internet Connections")
    }

}
