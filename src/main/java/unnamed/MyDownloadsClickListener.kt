/*
 * Singleton click handler that returns itself as clickListener. On each click it logs a
 * notification analytics event, then posts OpenMyDownloadsEvent through the navigator fetched from
 * ServiceLocator.
 */
package unnamed

import android.view.View

import com.taldavo.android.TaldavoApplication

object MyDownloadsClickListener : View.OnClickListener {

    val clickListener: View.OnClickListener
        get() = this

    override fun onClick(view: View) {
        val analyticsTracker = ServiceLocator.getService(TaldavoApplication)
        analyticsTracker.logNotificationEvent("open_my_download_page")

        val navigationDispatcher =
            ServiceLocator.getNavigator(TaldavoApplication)
        navigationDispatcher.post(OpenMyDownloadsEvent)
    }
}
