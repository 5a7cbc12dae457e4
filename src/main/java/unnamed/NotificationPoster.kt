/*
 * Posting again with an id already shown replaces that notification instead of adding a second
 * one.
 */
package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Posts notifications of the app. */
class NotificationPoster(private val context: Context) {
    fun notify(id: Int, notification: Notification) = NotificationManagerCompat.from(context).notify(id, notification)
}
