package unnamed

/** Posted when the drawer's "my shortlists" item is tapped; the shell opens that page. */
object ShortlistsDestination
