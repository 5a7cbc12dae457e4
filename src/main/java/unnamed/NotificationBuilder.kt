/*
 * Wraps one NotificationCompat.Builder: callers set title, text, icon, tap intent, priority and
 * two flags, then call build. Every setter writes straight into that builder, so build reflects
 * every call made before it.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** Builds a notification on [channelId]; flags are set one at a time with [setFlag]. */
class NotificationBuilder(context: Context, channelId: String) {
    /**
     * The title, text, icon and intent setters return this inner builder, so a chain after them
     * goes on in NotificationCompat.Builder, not in this class.
     */
    private val builder = NotificationCompat.Builder(context, channelId)

    /**
     * The backing field mirrors what was passed to the builder, so reading it back gives the last
     * value set.
     */
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            builder.priority = value
        }

    fun setContentTitle(title: CharSequence) = builder.setContentTitle(title)

    fun setContentText(text: CharSequence) = builder.setContentText(text)

    fun setSmallIcon(icon: Int) = builder.setSmallIcon(icon)

    fun setContentIntent(intent: PendingIntent) = builder.setContentIntent(intent)

    /** Turns Notification.FLAG_AUTO_CANCEL or FLAG_ONGOING_EVENT on or off. */
    fun setFlag(flag: Int, on: Boolean) {
        // Any flag other than these two matches no branch and is ignored.
        when (flag) {
            Notification.FLAG_AUTO_CANCEL -> builder.setAutoCancel(on)
            Notification.FLAG_ONGOING_EVENT -> builder.setOngoing(on)
        }
    }

    fun build(): Notification = builder.build()
}
