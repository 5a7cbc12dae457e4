/*
 * Abstracts the shared web cookies; getVisitorSessionId is declared non-null, so implementers must
 * return a String.
 */
package unnamed

import com.taldavo.android.login.models.TaldavoCookie

/** The WebView cookies that the app shares with the portal's pages. */
interface WebCookieStore {
    fun setTaldavoCookies(cookies: List<TaldavoCookie>)
    fun applyDefaultCookies()
    fun getVisitorSessionId(): String
    fun clearAllCookies()
}
