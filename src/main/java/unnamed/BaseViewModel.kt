/*
 * Gives each view model a main-dispatcher coroutine scope built on a single job, and cancels that
 * job when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {

    val job: CompletableJob = Job()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    fun scope(): CoroutineScope = scope

    override fun onCleared() {
        job.cancel()
    }
}
