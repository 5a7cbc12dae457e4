package unnamed

/**
 * A stateless singleton that calls onRefresh on each PageLifecycle it receives.
 */
object ViewRefresher : Presenter.Consumer<PageLifecycle> {
    override fun accept(view: PageLifecycle) {
        view.onRefresh()
    }
}
