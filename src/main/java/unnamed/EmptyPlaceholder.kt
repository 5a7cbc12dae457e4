package unnamed

/**
 * Payload-free screen event raised by "start search now" on an empty recent searches widget.
 */
object EmptyPlaceholder : ScreenEvent()
