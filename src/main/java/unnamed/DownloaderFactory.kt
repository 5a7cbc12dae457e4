/*
 * Builds a new OkHttpClient with RequestInterceptor for every download, so the calls share no
 * connection pool.
 */
package unnamed

import okhttp3.OkHttpClient

/** Makes the HTTP call that downloads a file. */
class DownloaderFactory {
    fun createDownloader(request: Request): FileDownloadCall =
        FileDownloadCall(OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build().newCall(request))
}
