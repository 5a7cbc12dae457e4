/*
 * A presenter runs this as its callback on a HamburgerView.
 */
package unnamed

/**
 * Stateless action that tells the hamburger view its drawer closed.
 */
object DrawerClosedAction : BasePresenter.ActionCallback<HamburgerView> {
    override operator fun invoke(view: HamburgerView) {
        view.onDrawerClosed()
    }
}
