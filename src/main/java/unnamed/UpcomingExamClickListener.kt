/*
 * Handles a tap on an upcoming-exam item. It navigates to a destination built from the holder's
 * url, then logs the click, using services looked up from the application instance.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl

class UpcomingExamClickListener(val holder: UpcomingExamsWidgetImpl.UpcomingExam) : View.OnClickListener {

    override fun onClick(v: View?) {
        ServiceLocator
            .getNavigator(TaldavoApplication.instance)
            .navigate(UrlDestination.create(holder.url))
        ServiceLocator.getAnalyticsTracker(TaldavoApplication.instance)
            .logHomeClick("upcoming_exams_title")
    }

}
