package unnamed

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Rewrites the cache headers of responses to requests marked with
 * X-USE-LOCAL-OFFLINE-CACHING: while online the response is not served
 * from cache (max-age 0), while offline a cached response up to seven
 * days stale may be used.
 */
class CacheInterceptor(private val networkManager: NetworkManager): Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // Only an exact, case-sensitive "true" opts in; other requests pass through untouched.
        val isCacheable = request.header("X-USE-LOCAL-OFFLINE-CACHING") == "true"
        if(!isCacheable)
            return chain.proceed(request)
        // The request is sent unchanged; only the response's cache headers are rewritten.
        val answer = chain.proceed(request)
        var cacheControl: CacheControl?
        cacheControl = if (networkManager.isOnline()) {
            CacheControl.Builder()
                    .maxAge(0, TimeUnit.SECONDS)
                    .build()
        } else {
            CacheControl.Builder()
                    .maxStale(7, TimeUnit.DAYS)
                    .build()
        }

        return answer.newBuilder()
                .removeHeader("cache-control")
                .removeHeader("Cache-Control")
                .removeHeader("pragma")
                .removeHeader("Pragma")
                .removeHeader("expires")
                .header("Cache-Control", cacheControl.toString())
                .build()
    }
}
