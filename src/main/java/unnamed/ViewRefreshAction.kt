package unnamed

object ViewRefreshAction : BasePresenter.ViewAction<ContentView> {
    /**
     * Clears first so the reload starts from empty content.
     */
    override fun run(view: ContentView) {
        view.clearContent()
        view.reloadContent()
    }
}
