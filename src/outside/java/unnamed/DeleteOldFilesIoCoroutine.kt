/*
 * A suspend block built with a ShellActivity. It runs DeleteOldFilesIoTask on Dispatchers.IO and
 * suspends the caller until that task finishes.
 */
package unnamed

import com.taldavo.android.shell.ShellActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteOldFilesIoCoroutine(
    val shellActivity: ShellActivity
) : suspend CoroutineScope.() -> Unit {
    /**
     * Moves file deletion onto Dispatchers.IO so the caller's thread isn't blocked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, DeleteOldFilesIoTask(this))
    }
}
