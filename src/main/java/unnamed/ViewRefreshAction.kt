/*
 * View action that clears a ContentView's content, then reloads it.
 */
package unnamed

object ViewRefreshAction : BasePresenter.ViewAction<ContentView> {
    val instance get() = this

    override fun run(view: ContentView) {
        view.clearContent()
        view.reloadContent()
    }
}
