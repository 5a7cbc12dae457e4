/*
 * Fills ProgressBarData one field at a time; each setter returns the builder, and unset fields
 * stay 0. No range is checked.
 */
package unnamed

/** How far a download has got. */
class ProgressBarData(val progress: Int, val downloadedBytes: Long, val totalBytes: Long)

class ProgressBarBuilder {
    private var progress = 0
    private var downloadedBytes = 0L
    private var totalBytes = 0L

    /**
     * Example: progress(40).totalBytes(1000).create() gives progress 40, downloadedBytes 0,
     * totalBytes 1000.
     */
    fun progress(progress: Int) = apply { this.progress = progress }

    fun downloadedBytes(downloadedBytes: Long) = apply { this.downloadedBytes = downloadedBytes }

    fun totalBytes(totalBytes: Long) = apply { this.totalBytes = totalBytes }

    fun create() = ProgressBarData(progress, downloadedBytes, totalBytes)
}
