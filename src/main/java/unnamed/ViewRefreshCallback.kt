/*
 * A Presenter consumer that calls onHide on the page view once that view is ready.
 */
package unnamed

object ViewRefreshCallback : Presenter.Consumer<PageLifecycle> {

    override fun onReady(view: PageLifecycle) {
        view.onHide()
    }
}
