/*
 * On click, takes the holder's current tuple. If it is non-null, whitens the row background and
 * posts a NotificationEvent for it on the app event bus.
 */
package unnamed

import android.view.View
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import unnamed.NotificationsAdapter.NotificationItemViewHolder

class NotificationClickListener(private val tupleCallback: NotificationItemViewHolder)
    : View.OnClickListener {

    override fun onClick(view: View) {

        val item = tupleCallback.getTuple()
        item?.run {
            tupleCallback.getRootLayout().setBackgroundResource(R.color.white)
            ServiceLocator.getEventBus(TaldavoApplication.instance).post(NotificationEvent.create(this))
        }
    }
}
