/*
 * A shared click handler for the drawer's my-downloads entry; it posts DefaultScreen and logs the
 * click under my_downloads.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object HamburgerMyDownloadsClickListener : View.OnClickListener {

    /**
     * Posts the screen event first, then logs the hamburger click.
     */
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(DefaultScreen)
        TaldavoApplication.analytics.logHamburgerClick("my_downloads")
    }
}
