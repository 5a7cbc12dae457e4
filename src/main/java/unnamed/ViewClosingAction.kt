/*
 * Stateless presenter action that tells a LoginView to close itself.
 */
package unnamed

object ViewClosingAction : Presenter.ActionCallback<LoginView> {
    override fun accept(view: LoginView) {
        view.closeView()
    }
}
