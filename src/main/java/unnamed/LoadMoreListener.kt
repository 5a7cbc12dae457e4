/*
 * Connects the paginated list's load-more signal to the notifications fragment's view model.
 */
package unnamed

import com.taldavo.android.common.views.PaginatedRecyclerView
import com.taldavo.android.notification.TaldavoNotificationFragment

/** Scrolling near the end of the notifications loads the next page. */
class LoadMoreListener(private val fragment: TaldavoNotificationFragment) :
    PaginatedRecyclerView.OnLoadMoreListener {
    override fun onLoadMore() {
        // No page number is passed; loadPage decides which page comes next.
        fragment.viewModel.loadPage()
    }
}
