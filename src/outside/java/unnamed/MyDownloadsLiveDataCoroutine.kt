package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Awaits the deferred downloads LiveData and hands it to the view model.
 */
class MyDownloadsLiveDataCoroutine(
    private val holder: MyDownloadsViewModel,
    private val downloadsDeferred: Deferred<LiveData<*>>
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
                // Suspends until the deferred completes; if await throws, setDownloads is never
                // called.
                holder.setDownloads(downloadsDeferred.await())
    }

}
