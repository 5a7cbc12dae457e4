package unnamed

/**
 * Payload-free screen event raised by "view all" on the articles widget.
 */
object ViewAllArticlesEvent : ScreenEvent()
