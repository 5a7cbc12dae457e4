/*
 * Repository that starts an asynchronous request for one page of notifications, given by offset
 * and limit, and passes the result to the caller's callback through NotificationsCallback.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.taldavo.android.shell.models.NotificationsResponse
import com.taldavo.android.shell.models.NotificationsResponseType

class NotificationsRepository(private val notificationApiService: NotificationsApi) : NotificationApiManager {
    override fun getNotifications(
        offset: Int,
        limit: Int,
        callback: ResponseCallback<NotificationsResponse>
    ): LiveData<List<NotificationsResponseType>> {
        // Results reach the caller through callback, while the returned LiveData is a fresh
        // instance with no value set here.
        val data = MutableLiveData<List<NotificationsResponseType>>()
        val details = notificationApiService.getNotifications(offset, limit)
        details.enqueue(NotificationsCallback(callback))
        return data
    }
}
