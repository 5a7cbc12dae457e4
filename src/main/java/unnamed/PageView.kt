/*
 * hideError has a default that only forwards to clearError, so an implementer overrides clearError
 * and both calls reach it.
 */
package unnamed

/**
 * What the web page's presenter and its actions ask of the page besides ViewContract.
 */
interface PageView {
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

}
