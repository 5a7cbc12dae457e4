/*
 * A stateless object that runs a ViewContract's first-time setup when applied; one shared instance
 * serves every view.
 */
package unnamed

internal object SetUpViewAction : Presenter.Consumer<ViewContract> {

    /**
     * Runs the view's setup in a fixed order: views, listeners, then data.
     */
    override fun refreshView(view: ViewContract) {
        view.initViews()
        view.initListeners()
        view.loadData()
    }

}
