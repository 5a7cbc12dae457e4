/*
 * A consumer that shows a fixed no-internet error message on the view.
 */
package unnamed

object NoInternetErrorHandler: Presenter.Consumer<ViewContract> {
    override fun accept(view: ViewContract) {
        view.showError ( "No Internet Connection.Please check your internet connectivity.")
    }
}
