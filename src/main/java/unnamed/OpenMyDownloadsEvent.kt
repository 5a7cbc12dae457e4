package unnamed

/** Posted when home's "All downloads" is tapped; the home page opens my downloads (the drawer's item posts [DefaultScreen]). */
object OpenMyDownloadsEvent
