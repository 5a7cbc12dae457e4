/*
 * Sends tracking calls in the background. Page views run a continuation inside a coroutine, and
 * read marks enqueue a request built from the status, id and type.
 */
package unnamed

import com.taldavo.android.notification.NotificationTrackingDataModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationTrackerImpl(private val taldavoTrackingApiService: TrackingApi) :
    TaldavoTrackingManager {
    val trackingApiService: TrackingApi
        get() = taldavoTrackingApiService

    override fun trackPage(page: String) {
        // GlobalScope ties this work to no lifecycle, so it keeps running after the caller goes
        // away.
        GlobalScope.launch {
            TrackPageContinuation(
                this@NotificationTrackerImpl,
                page
            ).trackPage()
        }
    }

    override fun markNotificationRead(status: Int, notificationId: String, notificationType: String) {
        val notificationTrackingDataModel =
            NotificationTrackingDataModel(status, notificationId, notificationType)
        // The call is only built here, and enqueue runs it without this method waiting for the
        // response.
        val markRead = taldavoTrackingApiService.markNotificationRead(notificationTrackingDataModel)
        markRead.enqueue(NoOpCallback())
    }
}
