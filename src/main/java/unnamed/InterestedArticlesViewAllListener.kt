/*
 * Click listener that logs an "interested_articles_view_all" home click to analytics, then posts a
 * ViewAllEvent on the application event bus. The clicked view is ignored.
 */
package unnamed

import android.view.View

import com.taldavo.android.TaldavoApplication

object InterestedArticlesViewAllListener : View.OnClickListener {
    override fun onClick(view: View?) {
        TaldavoApplication.getComponent().getServices().getAnalyticsTracker()
                .logHomeClick("interested_articles_view_all")
        TaldavoApplication.getComponent().getServices().getEventBusHelper()
                .post(ViewAllEvent)
    }
}
