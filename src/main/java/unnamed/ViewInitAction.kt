package unnamed

object ViewInitAction : BasePresenter.ViewAction<ContentView> {
    /**
     * Views and listeners are set up before content is loaded.
     */
    override fun run(view: ContentView) {
        view.setUpViews()
        view.setUpListeners()
        view.loadContent()
    }
}
