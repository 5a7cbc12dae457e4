/*
 * Only scheme, host and port are rewritten, so path, query, method, headers and body go through
 * unchanged. When BACKEND_URL is null, or for any other host, the request proceeds as it was.
 */
package unnamed

import okhttp3.Interceptor

import okhttp3.HttpUrl

/** Sends requests for the portal's hosts to the backend that BuildConfig.BACKEND_URL names. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = BuildConfig.BACKEND_URL?.let { HttpUrl.get(it) }
        if (backend == null || !request.url().host().endsWith("edu-portal.example")) {
            return chain.proceed(request)
        }
        val url = request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
