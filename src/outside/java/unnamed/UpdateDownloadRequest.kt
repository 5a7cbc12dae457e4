/*
 * Runs one download update inside the unconfined dispatcher context. The repository, URL and file
 * path are packed into an UpdateDownloadRequest, with the URL as its downloadId, and
 * UpdateDownloadCoroutine runs it.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun updateDownload(
    repository: FileDownloaderRepository,
    url: String,
    filePath: String
) {
    // Runs UpdateDownloadCoroutine inside the CoroutineDispatchers.unconfined context.
    withContext(CoroutineDispatchers.unconfined) {
        UpdateDownloadCoroutine(UpdateDownloadRequest(repository, url, filePath)).run()
    }
}

/** What [UpdateDownloadCoroutine] stores: the download's path under its id. */
class UpdateDownloadRequest(val repository: FileDownloaderRepository, val downloadId: String?, val filePath: String?)
