/*
 * A presenter consumer that closes out the reset request on the view.
 */
package unnamed

/**
 * The answer to the reset-link request: [result] 0 (sent) shows the message and returns to
 * login; any other result shows the message and leaves the screen open.
 */
class ForgotPasswordResult(private val result: Int, private val response: ApiResponseWrapper) : BasePresenter.Consumer<ForgotPasswordView> {
    override fun accept(view: ForgotPasswordView) {
        // Runs for every result, so the reset state always ends first; the toast appears only when
        // the server sent a message.
        view.onResetComplete()
        response.responseMessage?.let { view.showToast(it) }
        if (result == 0) {
            view.navigateToLogin()
        }
    }
}
