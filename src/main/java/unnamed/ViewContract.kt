package unnamed

/**
 * Generic screen view contract; showError accepts a null value.
 */
interface ViewContract : PresenterView, PageView {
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

    fun showError() = showError(null)
}
