/*
 * On each load-more request from the paginated list, logs a "load_more" shortlist analytics event
 * and then calls loadMore on the fragment's view model.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.views.PaginatedRecyclerView
import com.taldavo.android.myshortlists.MyShortlistsFragment

public class MyShortlistsLoadMoreListener(private val fragment: MyShortlistsFragment) : PaginatedRecyclerView.OnLoadMoreListener {
    override fun onLoadMore() {
        TaldavoApplication.analytics.logMyShortlistEvent("load_more")
        fragment.viewModel.loadMore()
    }

}
