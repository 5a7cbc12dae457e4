/*
 * Turns app events into Firebase Analytics events, each built from a fresh Bundle. The view
 * methods merge the caller's params first and then set item_name and mode. The click and event
 * methods put a single item_id, and logEvent passes params through under any event name. The two
 * error loggers filter their input first, and only logApiError also asks NetworkManager2 and drops
 * the event when offline.
 */
package unnamed

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics,
                       val networkManager: NetworkManager2
                         ): AnalyticsManager {
    /**
     * Logs view_item, where mode joins the layer name with explicit or auto: layerName "home" with
     * isAfterDeeplink true gives "(home) explicit".
     */
    override fun logExplicitView(layerName: String, isAfterDeeplink: Boolean, params: Map<String, Any>) {
        val bundle = Bundle()
        putParams(bundle, params)
        bundle.putString("item_name", layerName)
        bundle.putString(
            "mode",
            "(" + layerName + ") " + (if (isAfterDeeplink) "explicit" else "auto")
        )
        firebaseAnalytics.logEvent("view_item", bundle)
    }

    /**
     * Same view_item event as logExplicitView, but mode ends in deep_link or normal, so "search"
     * with isDeeplink false gives "(search) normal".
     */
    override fun logDeepLinkView(screenName: String, isDeeplink: Boolean, params: Map<String, Any>) {
        val bundle = Bundle()
        putParams(bundle, params)
        bundle.putString("item_name", screenName)
        bundle.putString(
            "mode",
            "(" + screenName + ") " + (if (isDeeplink) "deep_link" else "normal")
        )
        firebaseAnalytics.logEvent("view_item", bundle)
    }

    override fun logNotificationEvent(eventId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", eventId)
        firebaseAnalytics.logEvent("events_page_notifications", bundle)
    }

    override fun logMyShortlistEvent(eventId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", eventId)
        firebaseAnalytics.logEvent("events_page_myshortlists", bundle)
    }

    /**
     * Uses the same event name and key as logNotificationEvent, so the two calls produce identical
     * analytics events.
     */
    override fun logNotificationsEventId(eventId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", eventId)
        firebaseAnalytics.logEvent("events_page_notifications", bundle)
    }

    override fun logOnboardingClick(clickId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", clickId)
        firebaseAnalytics.logEvent("clicks_onboarding", bundle)
    }

    override fun logShellClick(clickId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", clickId)
        firebaseAnalytics.logEvent("clicks_shell", bundle)
    }

    /**
     * Returns without logging when offline, when either argument is blank, or when responseCode is
     * a whole number at or below zero. Anything else, including non-numeric codes, is logged as
     * "(code) - url".
     */
    override fun logApiError(url: String, responseCode: String) {
        if (!networkManager.isOnline()) {
            return
        }
        if (url.isEmpty() || url.isBlank()
            || responseCode.isBlank() || responseCode.isEmpty()
        ) {
            return
        }
        // Only an optional minus sign followed by digits is range-checked: "-1" and "0" are
        // dropped, "404" passes, and "timeout" skips the check and is logged.
        if (Regex("(-)?[0-9]+").matches(responseCode)) {
            // A digit string too large for Int makes toInt throw, and the catch swallows it, so
            // such a code is still logged.
            try {
                if (responseCode.toInt() <= 0) {
                    return
                }
            } catch (ignored: Exception) {
            }
        }
        val bundle = Bundle()
        bundle.putString("item_id", "($responseCode) - $url")
        firebaseAnalytics.logEvent("api_errors", bundle)
    }

    /**
     * Same filtering and item_id format as logApiError but with no connectivity check, and the
     * event goes to webview_errors.
     */
    override fun logWebviewError(url: String, responseCode: String) {
        if (url.isEmpty() || url.isBlank() || responseCode.isBlank()
            || responseCode.isEmpty()
        ) {
            return
        }
        if (Regex("(-)?[0-9]+").matches(responseCode)) {
            try {
                if (responseCode.toInt() <= 0) {
                    return
                }
            } catch (ignored: Exception) {
            }
        }
        val bundle = Bundle()
        bundle.putString("item_id", "($responseCode) - $url")
        firebaseAnalytics.logEvent("webview_errors", bundle)
    }

    override fun logHomeClick(clickId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", clickId)
        firebaseAnalytics.logEvent("clicks_home_page", bundle)
    }

    override fun logEvent(eventName: String, params: Map<String, Any>) {
        val bundle = Bundle()
        putParams(bundle, params)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun logHamburgerClick(clickId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", clickId)
        firebaseAnalytics.logEvent("clicks_hamburger", bundle)
    }
}

/** Copies analytics parameters into a bundle, each value as its string. */
private fun putParams(bundle: Bundle, params: Map<String, Any>) {
    // Callers run this before setting their fixed keys, so an entry named item_name or mode is
    // replaced by the fixed value.
    for ((key, value) in params) bundle.putString(key, value.toString())
}
