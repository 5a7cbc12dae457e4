package unnamed

/**
 * Stateless action that hides the hamburger view's loader when dispatched.
 */
object ViewReleaseAction : BasePresenter.ActionCallback<HamburgerView> {
    override fun invoke(view: HamburgerView) {
        view.hideLoader()
    }
}
