/*
 * View contract for loading, message, retry, empty and error states, plus navigation to login.
 */
package unnamed

interface ActivityView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    fun showRetry()
    fun showEmpty()
    fun showError()
    fun navigateToLogin()
}
