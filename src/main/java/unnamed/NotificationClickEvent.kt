/*
 * An event holding the tapped notification tuple; create does nothing more than call the
 * constructor.
 */
package unnamed

import com.taldavo.android.shell.models.NotificationDataTuple

/** Posted on the bus when a notification row or its button is tapped. */
class NotificationClickEvent(val item: NotificationDataTuple) {
    companion object {
        fun create(item: NotificationDataTuple) = NotificationClickEvent(item)
    }
}
