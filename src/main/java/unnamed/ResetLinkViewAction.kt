/*
 * A stateless action the presenter runs on the ForgotPasswordView through its runners.
 */
package unnamed

/**
 * Asks the screen for the typed address, which it then submits to the presenter.
 */
object ResetLinkViewAction : BasePresenter.Consumer<ForgotPasswordView> {
    override fun accept(view: ForgotPasswordView) {
        view.submitEmail()
    }
}
