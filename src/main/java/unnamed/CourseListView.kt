package unnamed

/**
 * View contract for empty state, hiding the loader, messages, email validation and retry.
 */
interface CourseListView : BaseContract<FeedbackViewContract> {
    fun showEmptyState()

    fun hideLoader()

    fun showMessage(message: String)

    fun isValid(email: String?): Boolean

    fun onRetry()
}
