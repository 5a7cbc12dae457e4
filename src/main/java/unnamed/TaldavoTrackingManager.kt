/*
 * Implementers supply trackPage and markNotificationRead; the four default methods only rename
 * these two.
 */
package unnamed

/** Page views and notification read marks sent to the tracking host. */
interface TaldavoTrackingManager {
    fun trackPage(page: String)
    fun markNotificationRead(status: Int, notificationId: String, notificationType: String)

    // The names the callers track by: page and screen views are page beacons, and an opened or
    // clicked notification is marked read.
    fun trackPageView(page: String) = trackPage(page)

    fun trackScreen(screen: String) = trackPage(screen)

    /**
     * The userId argument goes into markNotificationRead's first parameter, which is named status
     * there.
     */
    fun notificationOpened(userId: Int, notificationId: String, notificationType: String) =
        markNotificationRead(userId, notificationId, notificationType)

    /**
     * The channel is passed where markNotificationRead takes the notification type.
     */
    fun trackNotificationClick(userId: Int, notificationId: String, notificationChannel: String) =
        markNotificationRead(userId, notificationId, notificationChannel)
}
