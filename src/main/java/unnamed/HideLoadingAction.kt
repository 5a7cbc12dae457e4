/*
 * Presenter action that hides both the progress indicator and the content of a view.
 */
package unnamed

public object HideLoadingAction : BasePresenter.Consumer<ViewContract> {
    override fun accept(view: ViewContract) {
        view.hideProgress()
        view.hideContent()
    }


}
