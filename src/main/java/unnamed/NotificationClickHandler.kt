/*
 * Handles a click on a notification row. If the tuple's response has a landing URL, it whitens the
 * holder's root layout and posts a NotificationEvent for the notification on the app event bus.
 * Without a URL the click does nothing.
 */
package unnamed

import android.view.View
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import unnamed.NotificationsAdapter.NotificationItemViewHolder
import com.taldavo.android.shell.models.NotificationDataTuple
import com.taldavo.android.shell.models.NotificationDataType

class NotificationClickHandler(private val tupleCallback: NotificationItemViewHolder
                                , private val notificationType: NotificationDataType)
    : View.OnClickListener {

    override fun onClick(v: View?) {

        // notificationType must be a NotificationDataTuple, or this cast throws.
        val item = (notificationType as NotificationDataTuple).notificationsItemResponse
        item.landingUrl?.run {
            tupleCallback.getRootLayout().setBackgroundResource(R.color.white)
            ServiceLocator.getEventBus(TaldavoApplication.instance).post(NotificationEvent
                    .create(notificationType))
        }
    }
}
