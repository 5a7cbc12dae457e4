/*
 * A stateless callback that hands the value from AppConstants.accessor.getOneValue to the view's e
 * method.
 */
package unnamed

object ViewConfigurer :Presenter.ActionCallback<ViewContract>{
    override fun accept(view: ViewContract) {
        view.e(AppConstants.accessor.getOneValue())
    }

}
