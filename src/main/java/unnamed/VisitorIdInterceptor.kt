/*
 * An OkHttp interceptor that appends visitorSessionId and visitorId query parameters to every
 * outgoing request. The session id comes from the app's CookieManagerImpl, and the visitor id
 * comes from the cookies stored for the portal domain.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request

object VisitorIdInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val cookieManager = TaldavoApplication.getInstance().component.getApplicationComponent().getCookieManager()
        // Add the visitor ids as query parameters of the request url
        val requestBuilder: Request.Builder = original.newBuilder()
        val urlBuilder: HttpUrl.Builder = original.url().newBuilder()
            .addQueryParameter("visitorSessionId", (cookieManager as CookieManagerImpl).getVisitorSessionId())
        val cookies: String? = cookieManager.cookieManager.getCookie(".edu-portal.example")

        // With no cookies, or no visitorId entry, the parameter is still added, with an empty
        // value.
        var visitorId = ""
        if (cookies != null) {

            // Entries are matched by name prefix, and only the first match is used; for "a=1;
            // visitorId=abc" the value is "abc".
            val pairs: List<String> = cookies.split(";").filter { it.trim().startsWith("visitorId") }.map { it.split("=")[1] }

            if(pairs.isNotEmpty()){
                visitorId = pairs[0]
            }
        }

        val request: Request = requestBuilder.url(urlBuilder.addQueryParameter("visitorId", visitorId).build()).build()

        return chain.proceed(request)
    }

}
