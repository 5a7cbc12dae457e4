/*
 * Launches a coroutine in the given scope that deletes a PDF by title and path, returning its Job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun deleteFile(coroutineScope: CoroutineScope, repository: FileDownloaderRepository, title: String, path: String) =
    coroutineScope.launch {
        repository.deletePdf(title, path)
    }
