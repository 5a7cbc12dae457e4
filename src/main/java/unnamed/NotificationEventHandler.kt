/*
 * Each instance fixes a kind and a target and is then called with true or false, so it can serve
 * as any (Boolean) -> Unit observer.
 */
package unnamed

import android.view.View
import com.taldavo.android.notification.TaldavoNotificationFragment

/**
 * Applies one of the notifications tab's view events to [target]: kind 0 stops the adapter's footer
 * loader after a failed page; on the fragment, 1 is the full-page loader, 2 the list, 3 the "no
 * notifications" view and 4 the error page, each shown for true and hidden for false.
 */
class NotificationEventHandler(private val kind: Int, private val target: Any) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // Kind 0 needs an adapter target and every other kind a fragment; a mismatched target
        // fails the cast with ClassCastException.
        if (kind == 0) {
            val adapter = target as NotificationsAdapter
            // Only true while the footer shows changes anything; false, or an already hidden
            // footer, skips the full redraw.
            if (show && adapter.showFooter) {
                adapter.showFooter = false
                adapter.notifyDataSetChanged()
            }
            return
        }
        val fragment = target as TaldavoNotificationFragment
        // Kinds other than 0 to 4 do nothing.
        when (kind) {
            1 -> if (show) fragment.loadingView.showLoading() else fragment.loadingView.hideLoading()
            2 -> fragment.notificationRecyclerView.visibility = if (show) View.VISIBLE else View.GONE
            3 -> if (show) fragment.showNoNotificationView() else fragment.hideNoNotificationView()
            4 -> if (show) fragment.showBrokenPageView() else fragment.hideBrokenPageView()
        }
    }
}
