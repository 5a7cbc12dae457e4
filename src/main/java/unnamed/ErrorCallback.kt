/*
 * Hides the LoginView's loading state and shows the error message with a retry hint.
 */
package unnamed

class ErrorCallback(private val error: Throwable) : Consumer<LoginView> {
    override fun accept(view: LoginView) {
        view.run {
            hideLoading()
            showError(message = "${error.message} and try again.")
        }
    }
}
