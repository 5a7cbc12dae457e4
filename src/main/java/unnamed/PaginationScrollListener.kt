/*
 * Asks a PaginatedRecyclerView for more data when the last visible row comes near the end of the
 * list. It acts only when pagination is on, no load is running, the layout manager is linear and
 * the adapter is a PaginatedAdapter. On a trigger it sets loading before it rebinds and calls the
 * load-more listener, so later scroll events return early while loading stays true.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldavo.android.common.views.PaginatedRecyclerView

class PaginationScrollListener(private val paginatedView: PaginatedRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = paginatedView.layoutManager
        val adapter = paginatedView.adapter
        if (!paginatedView.pagination
                || paginatedView.loading
                || layoutManager !is LinearLayoutManager
                || adapter !is PaginatedAdapter<*>) {
            return
        }

        // Lists no longer than the threshold never trigger; with a threshold of 5, for example, 5
        // items do nothing.
        if (adapter.itemCount > paginatedView.threshold) {
            if (adapter.itemCount != 0 && adapter.itemCount <= paginatedView.threshold) {
                return
            }
            // request the next page once the scroll position comes within the threshold of the end
            val mostVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // With 30 items and a threshold of 5, this triggers once the last visible position
            // reaches 25.
            if (mostVisibleItemPosition >= adapter.itemCount - paginatedView.threshold && !paginatedView.loading) {
                paginatedView.loading = true
                adapter.notifyDataSetChanged()
                paginatedView.loadMoreListener?.onLoadMore()
            }
        }
    }
}
