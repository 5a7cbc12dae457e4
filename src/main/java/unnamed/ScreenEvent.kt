package unnamed

/**
 * Base for screen events; the source is HOME_PAGE unless a subclass passes another value.
 */
abstract class ScreenEvent(val eventSource : Screen = Screen.HOME_PAGE)
