/*
 * OkHttp interceptor for requests that opt in with the local-offline-caching header set to "true".
 * When the device is offline, it replaces their caching headers so the cache may serve a response
 * up to seven days stale. Every other request passes through unchanged.
 */
package unnamed

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class NetworkCacheInterceptor(private val networkManager: NetworkManager2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheCtrl = request.header("X-USE-LOCAL-OFFLINE-CACHING")
        // check for header
        if (cacheCtrl == null || cacheCtrl != "true") {
            return chain.proceed(request)
        }
        if (!networkManager.isOnline()) {
            val cacheControl =
                CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build() // Offline: replace the caching headers with a 7-day cache control
            request = request.newBuilder()
                .removeHeader("cache-control")
                .removeHeader("Cache-Control")
                .removeHeader("pragma")
                .removeHeader("Pragma")
                .removeHeader("expires")
                .header("Cache-Control", cacheControl.toString())
                .build()
        }
        return chain.proceed(request)

    }
}
