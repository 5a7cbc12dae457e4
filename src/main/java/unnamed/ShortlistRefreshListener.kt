/*
 * Handles pull-to-refresh on the shortlist screen by clearing the broken-page state, hiding the
 * spinner and asking the view model to reload shortlists.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldavo.android.myshortlists.MyShortlistsFragment

class ShortlistRefreshListener(val fragment: MyShortlistsFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.hideBrokenPage()
        // The spinner is turned off at once, so it does not wait for the load to finish.
        if (fragment.pullToRefreshLayout.isRefreshing) {
            fragment.pullToRefreshLayout.isRefreshing = false
        }
        // Paging is reset before the load, so the load uses the reset state; after that, the
        // view's pagination flag is switched back on.
        fragment.viewModel.resetPaging()
        fragment.viewModel.loadShortlists()
        fragment.myShortlistsView.pagination = true
    }
}
