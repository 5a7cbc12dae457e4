package unnamed

/** Page views and notification read marks sent to the tracking host. */
interface TaldavoTrackingManager {
    fun trackPage(page: String)
    fun markNotificationRead(status: Int, notificationId: String, notificationType: String)
}
