/*
 * Adapts the four FileDownloadProgressListener stages to its own callback names through default
 * methods, so implementers write only success, fail, progress and complete.
 */
package unnamed

import java.io.File
import java.io.IOException

/**
 * A download listener told in four steps: started, progress, failed, complete. The file itself is
 * not passed on completion.
 */
interface FileDownloaderCallback : FileDownloadProgressListener {
    fun success()

    fun fail(e: Exception?)

    fun progress(progressPercentage: Int, downloadedBytes: Long, totalBytes: Long)

    fun complete(file: File?)

    override fun onDownloadStarting() = success()

    /**
     * No byte counts are available at this stage, so both are passed as zero.
     */
    override fun onDownloadProgress(progress: Int) = progress(progress, 0L, 0L)

    override fun onDownloadCompleted(fileUrl: String, title: String) = complete(null)

    /**
     * A failure arrives as an IOException whose message carries the file URL.
     */
    override fun onDownloadFailed(fileUrl: String) = fail(IOException("Download failed: $fileUrl"))
}
