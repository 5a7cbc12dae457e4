/*
 * The calls a forgot password presenter makes on its screen; ForgotPasswordResult uses
 * onResetComplete, showToast and navigateToLogin.
 */
package unnamed

/**
 * The forgot password screen as its presenter and actions drive it.
 */
interface ForgotPasswordView : PresenterView {
    fun resetEmailFieldState()
    fun submitEmail()
    fun hideKeyboard()
    fun showToast(toastString: String)
    fun navigateToLogin()
    fun onResetComplete()
    fun closeScreen()
    fun hideProgress()
    fun showRetryButton()
    fun showError(message: String)
}
