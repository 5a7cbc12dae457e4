/*
 * Pages notifications by offset and limit; the raw page goes to the callback, while the returned
 * LiveData carries the item list.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.taldavo.android.shell.models.NotificationsResponse
import com.taldavo.android.shell.models.NotificationsResponseType

/** Fetches the user's notifications a page at a time; the page reaches the callback. */
interface NotificationApiManager {
    fun getNotifications(
        offset: Int,
        limit: Int,
        callback: ResponseCallback<NotificationsResponse>
    ): LiveData<List<NotificationsResponseType>>
}
