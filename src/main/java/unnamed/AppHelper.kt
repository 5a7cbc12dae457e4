/*
 * Each call reads the service from application.component anew, so nothing is cached; newBuilder
 * returns a fresh StringBuilder holding start.
 */
package unnamed

import com.taldavo.android.TaldavoApplication

/**
 * The app's services as the upcoming exams widget reaches them.
 */
object AppHelper {
    fun analyticsTracker(application: TaldavoApplication): AnalyticsManager = application.component.getAnalyticsManager()

    fun navigator(application: TaldavoApplication): EventsHelperImpl = application.component.getEventBusHelper()

    fun newBuilder(start: String) = StringBuilder(start)
}
