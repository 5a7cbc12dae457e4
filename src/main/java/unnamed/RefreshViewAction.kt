/*
 * Presenter action that clears any error on a view and shows its content.
 */
package unnamed

public object RefreshViewAction : BasePresenter.Consumer<ViewContract> {
    override fun accept(view: ViewContract) {
        view.clearError()
        view.showContent()
    }

}
