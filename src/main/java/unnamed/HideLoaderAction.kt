/*
 * Calls hideLoader on the hamburger view each time it is invoked.
 */
package unnamed

/**
 * Stateless action that hides the hamburger view's loader when dispatched.
 */
object HideLoaderAction : BasePresenter.ActionCallback<HamburgerView> {
    override fun invoke(view: HamburgerView) {
        view.hideLoader()
    }
}
