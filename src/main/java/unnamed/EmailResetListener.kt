/*
 * accept sends email to forgotPassword with a ResetLinkResultCallback that holds this listener,
 * which lets the callback reach api.
 */
package unnamed

/**
 * Sends the reset-link request for [email]; ResetLinkResultCallback hands the answer back to [api].
 */
class EmailResetListener(val api: ForgotPasswordPresenter, private val email: String) : BasePresenter.Consumer<ForgotPasswordView> {
    override fun accept(view: ForgotPasswordView) {
        api.forgotPasswordApiManager.forgotPassword(email, ResetLinkResultCallback(this))
    }
}
