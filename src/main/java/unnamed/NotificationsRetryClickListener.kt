/*
 * fragment.viewModel is read on each click, not when the listener is made.
 */
package unnamed

import android.view.View
import com.taldavo.android.notification.TaldavoNotificationFragment

class NotificationsRetryClickListener(val fragment: TaldavoNotificationFragment) : View.OnClickListener {
    /**
     * Every click loads a page, whichever view was clicked.
     */
    override fun onClick(v: View?) {
        fragment.viewModel.loadPage()
    }
}
