/*
 * Applying it switches the given HamburgerView to its empty state.
 */
package unnamed

/**
 * Stateless singleton, so one instance serves every view passed in.
 */
object ShowHamburgerEmptyStateAction : Presenter.Consumer<HamburgerView> {

    override fun accept(view: HamburgerView) {
        view.showEmptyState()
    }
}
