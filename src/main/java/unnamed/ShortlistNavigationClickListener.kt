/*
 * Stateless click handler that posts the shortlists destination to the app navigator, then logs a
 * hamburger-menu click tagged "my_shortlist".
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object ShortlistNavigationClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.getAppNavigator().post(ShortlistsDestination)
        TaldavoApplication.getAnalyticsTracker().logHamburgerClick("my_shortlist")
    }
}
