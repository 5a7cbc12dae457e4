/*
 * Logs out through the given presenter's navigator preferences. It removes user details,
 * registration, name, FCM token and cookie/checksum entries, blanks the registration key, then
 * restores the cookie manager's default cookies.
 */
package unnamed

// Clears the stored user session from the preferences.
class LogoutCoroutine(private val presenter: HamburgerMenuAction) {

    fun logout() {
        // Throws ClassCastException if the navigator's preferences are not AppPreferences, and
        // likewise if the cookie manager is not a CookieManagerWrapper.
        val appPreferences = presenter.navigator.preferences as AppPreferences
        appPreferences.clearPreference("UserDetails")
        appPreferences.clearPreference(AppConstants.accessor.intermediateRegistrationTokenKey)
        appPreferences.clearPreference(AppConstants.accessor.userFirstNameKey)
        appPreferences.clearPreference(AppConstants.accessor.getPrefFcmTokenKey())
        appPreferences.clearPreference(AppConstants.accessor.getPrefFcmSentTokenResponseKey())
        appPreferences.clearPreference("pref_user_cookie")
        appPreferences.clearPreference("AUTH_CHECK_SUM")
        appPreferences.registrationKey = ""
        (appPreferences.cookieManager as CookieManagerWrapper).applyDefaultCookies()
    }
}
