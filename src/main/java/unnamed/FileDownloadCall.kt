/*
 * Runs a NetworkCall synchronously, blocking the calling thread. It hands either the IOException
 * or the response to the callback.
 */
package unnamed

import java.io.IOException

/**
 * One HTTP GET of a file. [download] runs it on the calling thread and hands the answer, or the
 * failure, to the callback.
 */
class FileDownloadCall(private val call: NetworkCall) {
    fun download(callback: NetworkCallback) {
        val response = try {
            call.execute()
        } catch (e: IOException) {
            callback.onFailure(call, e)
            return
        }
        // use closes the response after onResponse returns, even if it throws, so the callback
        // must read the body inside that call.
        response.use { callback.onResponse(call, it) }
    }
}
