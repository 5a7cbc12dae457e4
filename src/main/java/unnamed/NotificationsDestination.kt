package unnamed

/** Posted when the drawer's "notifications" item is tapped; the shell opens that page. */
object NotificationsDestination
