package unnamed

/**
 * Stateless action that tells the hamburger view its drawer closed.
 */
object ViewStopAction2 : BasePresenter.ActionCallback<HamburgerView> {
    override operator fun invoke(view: HamburgerView) {
        view.onDrawerClosed()
    }
}
