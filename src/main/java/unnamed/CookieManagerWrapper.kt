/*
 * Adapts Android's WebView CookieManager to WebCookieStore and writes every cookie to the one
 * domain ".edu-portal.example". clearAllCookies wipes the whole store and then calls
 * applyDefaultCookies, so the AndroidSource and isApp cookies are set again after each clear.
 * getVisitorSessionId parses the cookie header read back for that domain.
 */
package unnamed

import android.os.Build
import android.webkit.CookieManager

import com.taldavo.android.login.models.TaldavoCookie

class CookieManagerWrapper(val cookieManager: CookieManager) : WebCookieStore {
    override fun setTaldavoCookies(cookies: List<TaldavoCookie>) = cookies.forEach {
        val cookieString = "${it.cookieName}=${it.value}"
        cookieManager.setCookie(".edu-portal.example", cookieString)
    }

    override fun applyDefaultCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        }

        cookieManager.setCookie(".edu-portal.example", "AndroidSource=AndroidWebView")
        cookieManager.setCookie(".edu-portal.example", "isApp=yes")
    }

    override fun getVisitorSessionId(): String {
        val cookie: String? = cookieManager.getCookie(".edu-portal.example");
        var visitorSessionId: String = "";
        if (cookie != null) {
            // For example, the header "a=1; visitorSessionId=xyz" splits into "a=1" and "
            // visitorSessionId=xyz"; the second matches once trimmed, and the piece after "="
            // gives "xyz". A null header or no match yields an empty string.
            visitorSessionId = cookie.split(";")
                .filter { it.trim().startsWith("visitorSessionId") }
                .map {
                    it.split("=")[1]
                }.firstOrNull() ?: "";
        }
        return visitorSessionId
    }

    override fun clearAllCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(IgnoreBooleanCallback)
        } else {
            cookieManager.removeAllCookie()
        }
        applyDefaultCookies()
    }

    fun setCookieMap(cookies: Map<String, String>) {
        cookies.forEach { entry ->
            val (key: String, value: String) = entry
            cookieManager.setCookie(".edu-portal.example", "$key=$value")
        }

    }


}
