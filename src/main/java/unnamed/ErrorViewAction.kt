/*
 * Shows the HamburgerView's loader and marks the presenter's owner inactive. Only when the error
 * carries a message does it navigate, using a fixed retry text rather than that message.
 */
package unnamed

class ErrorViewAction(private val presenter: HamburgerResponseCallback,
                      private val error: Throwable) : Consumer<HamburgerView> {
    override fun accept(view: HamburgerView) {
        view.showLoader()
        presenter.presenter.owner.setActive(false)
        error.run {
            message?.let {
                view.navigateTo(message = "some error occurred, please try again")
            }
        }
    }
}
