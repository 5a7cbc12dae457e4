package unnamed

/** Posted when the drawer's "my downloads" item is tapped; the shell opens that page. */
object OpenMyDownloadsEvent
