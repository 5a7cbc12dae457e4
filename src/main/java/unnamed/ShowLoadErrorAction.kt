/*
 * A shared action object that ends a ViewContract's load in its error state.
 */
package unnamed

object ShowLoadErrorAction:ActionCallback<ViewContract>{
    /**
     * Hides the loader, then shows the error state on the view.
     */
    override fun accept(presenterHolder: ViewContract) {
        presenterHolder.hideLoader()
        presenterHolder.showError()
    }
}
