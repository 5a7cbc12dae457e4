package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Awaits the deferred LiveData and stores it in the repository.
 */
class FileDownloaderLiveDataCoroutine(
    private val holder: FileDownloaderRepository,
    private val liveDataDeferred: Deferred<LiveData<*>>
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // Suspends until the deferred completes; if await throws, the repository field is left
        // unchanged.
        liveDataDeferred.await().also {
            holder.pdfLiveData = it
        }
    }

}
