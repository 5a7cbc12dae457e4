/*
 * Takes the file's name, source URL, saving path and a listener that reports each stage.
 */
package unnamed

/** Starts downloading a file in the background. */
interface FileDownloaderContract {
    fun startDownload(
        fileName: String,
        fileUrl: String,
        savingPath: String,
        fileDownloadProgressListener: FileDownloadProgressListener
    )
}
