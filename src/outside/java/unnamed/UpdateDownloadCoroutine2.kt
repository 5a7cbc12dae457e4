package unnamed

import kotlinx.coroutines.withContext

suspend fun updateDownload(
    repository: FileDownloaderRepository,
    url: String,
    filePath: String
) {
    // Builds UpdateDownloadCoroutine inside the CoroutineDispatchers.unconfined context.
    withContext(CoroutineDispatchers.unconfined) {
        UpdateDownloadCoroutine(repository, url, filePath)
    }
}
