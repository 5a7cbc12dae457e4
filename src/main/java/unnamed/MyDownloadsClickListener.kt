package unnamed

import android.view.View

import com.taldavo.android.TaldavoApplication

object MyDownloadsClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        // Both casts throw ClassCastException if the locator returns another type.
        val analyticsTracker = ServiceLocator.getService(TaldavoApplication) as AnalyticsTracker
        // The event is logged before navigation is posted.
        analyticsTracker.logNotificationEvent("open_my_download_page")

        val navigationDispatcher =
            ServiceLocator.getNavigator(TaldavoApplication) as NavigationDispatcher
        navigationDispatcher.post(OpenMyDownloadsEvent)
    }
}
