package unnamed

internal object ViewRefreshAction3 : Presenter.Consumer<ViewContract> {

    /**
     * Runs the view's setup in a fixed order: views, listeners, then data.
     */
    override fun refreshView(view: ViewContract) {
        view.initViews()
        view.initListeners()
        view.loadData()
    }

}
