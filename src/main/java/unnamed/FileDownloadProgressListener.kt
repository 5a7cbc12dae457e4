/*
 * A listener hears four download stages: start, integer progress, completion with URL and title,
 * and failure with URL.
 */
package unnamed

/** What FileDownloader.DownloadResultReceiver reports of a download, by its result codes 0-3. */
interface FileDownloadProgressListener {
    fun onDownloadStarting()

    fun onDownloadProgress(progress: Int)

    fun onDownloadCompleted(fileUrl: String, title: String)

    fun onDownloadFailed(fileUrl: String)
}
