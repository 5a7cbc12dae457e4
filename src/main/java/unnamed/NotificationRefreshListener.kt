/*
 * Swipe-to-refresh handler that hides the refresh spinner at once if it is showing, then has the
 * fragment's view model refresh and fetch notifications again.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldavo.android.notification.TaldavoNotificationFragment

class NotificationRefreshListener(private val fragment: TaldavoNotificationFragment):SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.pullToRefreshLayout.run {
            if (this.isRefreshing) {
                this.isRefreshing = false
            }
        }
        fragment.viewModel.refresh()
        fragment.viewModel.fetchNotifications()
    }
}
