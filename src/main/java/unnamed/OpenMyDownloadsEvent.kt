package unnamed

/** Asks the home page to open my downloads. */
object OpenMyDownloadsEvent
