/*
 * The screens log through this contract, and AppModule provides AnalyticsManagerImpl for it. The
 * default arguments live here, and Kotlin forbids an override from redeclaring them, so when a
 * caller omits them every implementation receives false and emptyMap().
 */
package unnamed

/** The app's analytics events; AnalyticsTracker sends them to Firebase Analytics. */
interface AnalyticsManager {
    fun logExplicitView(layerName: String, isAfterDeeplink: Boolean = false, params: Map<String, Any> = emptyMap())
    fun logDeepLinkView(screenName: String, isDeeplink: Boolean = false, params: Map<String, Any> = emptyMap())
    fun logNotificationEvent(eventId: String)
    fun logMyShortlistEvent(eventId: String)
    fun logNotificationsEventId(eventId: String)
    fun logOnboardingClick(clickId: String)
    fun logShellClick(clickId: String)
    fun logApiError(url: String, responseCode: String)
    fun logWebviewError(url: String, responseCode: String)
    fun logHomeClick(clickId: String)
    fun logEvent(eventName: String, params: Map<String, Any> = emptyMap())
    fun logHamburgerClick(clickId: String)
}
