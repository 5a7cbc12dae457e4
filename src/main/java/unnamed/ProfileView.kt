package unnamed

/**
 * Operations the view exposes to its presenter: loading and empty states, messages, navigation,
 * and hiding the web view.
 */
interface ProfileView : PresenterView {
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun onRetry()
    fun showMessage(message: String)
    fun onBack()
    fun onDone()
    fun onRefresh()
    fun hideWebView()
    fun openLogin()
}
