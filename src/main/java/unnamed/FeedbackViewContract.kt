/*
 * View contract adding content, progress, error, empty, retry and message callbacks.
 */
package unnamed

interface FeedbackViewContract : PresenterView {
    fun showContent()
    fun hideContent()
    fun showProgress()
    fun showError()
    fun showEmpty()
    fun showRetry()
    fun showMessage(message: String)
}
