/*
 * Presenter action that closes the forgot-password screen on the given view.
 */
package unnamed

public object FinishViewAction : BasePresenter.Consumer<ForgotPasswordView> {
    override fun accept(view: ForgotPasswordView) {
        view.closeScreen()
    }

}
