/*
 * Adds error, empty-state and hide-loading callbacks to a BaseContract over ShortListView.
 */
package unnamed

interface CollegeListPresenterView : BaseContract<ShortListView> {
    fun showError()
    fun showEmptyState()
    fun hideLoading()
}
