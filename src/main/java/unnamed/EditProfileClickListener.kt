/*
 * A stateless singleton click handler that ignores the clicked view. It posts IdleState on the app
 * event bus, then logs a hamburger click tagged "edit_user_profile".
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object EditProfileClickListener:View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceLocator.getEventBus(
                TaldavoApplication.getInstance()).post(
                IdleState)

        ServiceLocator.getAnalyticsTracker(TaldavoApplication.getInstance())
                .logHamburgerClick ("edit_user_profile")
    }
}
