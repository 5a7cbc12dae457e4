/*
 * On pull to refresh, asks the fragment's presenter to refresh, then turns off the layout's
 * refreshing indicator if it is showing.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldavo.android.webview.WebviewPageFragment

class WebviewRefreshListener(val fragment: WebviewPageFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.refresh()
        if (fragment.webViewRefreshLayout.isRefreshing()) {
            fragment.webViewRefreshLayout.isRefreshing = false
        }
    }
}
