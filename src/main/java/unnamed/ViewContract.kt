package unnamed

/**
 * Generic screen view contract; showError accepts a null value.
 */
interface ViewContract : BaseView2{
    fun showProgress()

    fun hideLoader()

    fun showContent()

    fun hideContent()

    fun showEmptyState()

    fun showError(error: String?)

    fun setTitle(title: String)

    fun openUrl(responseToShow: String)

    fun showMessage(message: String)

    fun onRetry()

    fun hideProgress()

    fun clearError()

    fun initViews()

    fun initListeners()

    fun loadData()

    fun showLoading()

    fun hideLoading()

    fun loadUrl(url: String)

    fun reload()

    fun showToast(message: String)

    fun hideWebView()

    fun showContentOrError()

    fun openHomeTab()

    fun hideError() = clearError()

    fun showError() = showError(null)
}
