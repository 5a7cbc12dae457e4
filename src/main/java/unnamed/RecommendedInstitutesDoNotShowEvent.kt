package unnamed

/**
 * Screen event carrying the URL to open for a recommended institute the user hides.
 */
class RecommendedInstitutesDoNotShowEvent(val url: String) : ScreenEvent()
