package unnamed

import com.taldavo.android.TaldavoApplication

object VisitorIdInterceptor: hma {
    override fun a(chain: hma.a): tma {
        val realChain = chain as bna
        val original: pma = realChain.f
        val cookieManager = TaldavoApplication.getInstance().component.getApplicationComponent().getCookieManager()
        // Add the visitor ids as query parameters of the request url
        val requestBuilder: pma.a = original.c()
        // visitorSessionId is added to the url before the cookie is read.
        val urlBuilder: gma.a = original.a.f()
            .b("visitorSessionId", (cookieManager as CookieManagerImpl).getVisitorSessionId())
        val cookies: String? = cookieManager.cookieManager.getCookie(".college-portal.example")

        var voiceId = ""
        if (cookies != null) {

            // Example: "a=1; visitorId=xyz" gives ["xyz"]; the first match wins, none leaves
            // visitorId empty.
            val pairs: List<String> = cookies.split(";").filter { it.trim().startsWith("visitorId") }.map { it.split("=")[1] }

            if(pairs.isNotEmpty()){
                voiceId = pairs[0]
            }
        }

        // visitorId is always appended, even when empty.
        val request: pma = requestBuilder.a(urlBuilder.b("visitorId", voiceId).a()).a()

        val response = realChain.a(request)

        return response
    }

}
