/*
 * An action callback whose only effect is calling showEmptyState on the hamburger view.
 */
package unnamed

/**
 * Stateless singleton; every invocation shows the hamburger view's empty state.
 */
object HamburgerEmptyStateAction : Presenter.ActionCallback<HamburgerView> {
    override fun onAction(view: HamburgerView) {
        view.showEmptyState()
    }
}
