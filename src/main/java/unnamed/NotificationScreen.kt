package unnamed

/** The notifications tab, as the shell's pages know it. */
interface NotificationScreen
