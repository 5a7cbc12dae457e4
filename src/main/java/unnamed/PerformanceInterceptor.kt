/*
 * Times each OkHttp call with a Firebase HTTP metric named by URL and method. The metric is
 * stopped after the response arrives and records its status code.
 */
package unnamed

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class PerformanceInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request whose X-SKIP_CALL_PERFORMANCE_TRACKING header is exactly "true" goes through
        // untimed; "TRUE" or any other value is still tracked.
        request.header("X-SKIP_CALL_PERFORMANCE_TRACKING")?.let { skip ->
            if(skip == "true"){
                return chain.proceed(request)
            }
        }
        val metric = FirebasePerformance.getInstance().newHttpMetric(
            request.url().toString(),
            request.method()
        )
        metric.start()
        val response = chain.proceed(request)

        metric.setHttpResponseCode(response.code())
        metric.stop()
        return response
    }
}
