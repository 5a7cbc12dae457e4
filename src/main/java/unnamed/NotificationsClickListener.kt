/*
 * Stateless click handler that posts the notifications destination to the app navigator, then logs
 * a hamburger-menu click tagged "notifications".
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object NotificationsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.getAppNavigator().post(NotificationsDestination)
        TaldavoApplication.getAnalyticsTracker().logHamburgerClick("notifications")
    }
}
