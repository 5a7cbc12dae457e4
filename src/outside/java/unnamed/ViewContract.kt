package unnamed

/**
 * Generic screen view contract; showError and setTitle accept null values.
 */
interface ViewContract : BaseView2{
    fun showProgress()

    fun hideLoader()

    fun showContent()

    fun hideContent()

    fun showEmptyState()

    fun showError(error: String?)

    fun setTitle(title: String?)

    fun openUrl(responseToShow: String)

    fun showMessage(message: String)

    fun onRetry()
}
