/*
 * Applied to a ViewContract, it passes the constructor's [error] string unchanged to showError.
 */
package unnamed

/**
 * Ends a page load on the view: [error] (the loaded URL) goes to the view's showError, which shows
 * the page or its error.
 */
class ShowErrorAction(private val error: String, presenter: MetaInfoContract, url: String) : Presenter.Consumer<ViewContract> {
    override fun accept(view: ViewContract) {
        view.showError(error)
    }
}
