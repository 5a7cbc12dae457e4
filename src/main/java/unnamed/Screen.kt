package unnamed

/**
 * The two screens that a ScreenEvent may report as its source.
 */
enum class Screen { HOME_PAGE, MY_SHORTLISTS }
