/*
 * Reports failed HTTP calls to the analytics manager and passes every request and response through
 * unchanged. A request carrying the skip header goes straight to the chain. Otherwise, a thrown
 * exception is logged by URL path and exception class name and then rethrown, and a non-successful
 * response is logged by path and status code.
 */
package unnamed

import okhttp3.Interceptor
class AnalyticsInterceptor(val analyticsManager: AnalyticsManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        lateinit var response: Response
        val request = chain.request()
        val skipFirebaseTracking = request.headers().get("X-SKIP_FIREBASE_TRACKING")
        // Only the exact header value "true" skips tracking; that path logs nothing.
        if (null != skipFirebaseTracking && skipFirebaseTracking == "true") {
                response = chain.proceed(request)
        } else {
            try {
                response = chain.proceed(request)
            } catch (e: Exception) {
                //to log api exception
                val path = request.url().encodedPath()
                val name = e.javaClass.simpleName
                analyticsManager.logApiError(path, name)
                // Rethrowing lets the caller still see the failure, because the interceptor only
                // records it.
                throw e;
            }
            if (!response.isSuccessful()) {
                //to log api error response
                val path = response.request().url().encodedPath()
                // The status code becomes the error name, so a 404 is logged as "404".
                val name = response.code().toString()

                analyticsManager.logApiError(path, name)
            }
        }
        return response
    }
}
