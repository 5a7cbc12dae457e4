/*
 * Stores the visitor session id and the visitor id from a successful response as cookies. Each id
 * is kept in a field and written only when a non-null value differs from the kept one, so repeated
 * responses with the same ids write nothing. Unsuccessful responses, null bodies and failures are
 * ignored.
 */
package unnamed

import com.taldavo.android.TaldavoApplication

object VisitorIdentityCallback : ApiCallback<VisitorInfo> {

    /**
     * Looked up from the application component on every access, not held in a field.
     */
    private val cookieManager: SessionCookieManager
        get() = TaldavoApplication.component.networkComponent().cookieManager()

    private var visitorSessionId = ""

    private var visitorId = ""


    override fun onResponse(call: ApiCall<VisitorInfo>, response: ApiResponse<VisitorInfo>) {
        if (response.isSuccessful()) {
            val visitorInfo = response.body()
            if (visitorInfo != null) {
                val sessionId: String? = visitorInfo.visitorSessionId
                if (sessionId != null) {
                    if (visitorSessionId != sessionId) {
                        visitorSessionId = sessionId

                        // Each id goes in its own single-entry map, so when both change they are
                        // set by two separate calls.
                        val cookies: Map<String, String> = mapOf("visitorSessionId" to sessionId)
                        (cookieManager as DefaultCookieManager).setCookieMap(cookies)
                    }
                }
                val id: String? = visitorInfo.visitorId
                if (id != null) {
                    if (visitorId != id) {
                        visitorId = id

                        val cookies: Map<String, String> = mapOf("visitorId" to id)
                        (cookieManager as DefaultCookieManager).setCookieMap(cookies)
                    }
                }
            }
        }
    }

    override fun onFailure(call: ApiCall<VisitorInfo>, t: Throwable) {

    }
}
