package unnamed

import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {

    val job: CompletableJob = MediaSessionCompat.a(null as Job?, 1)
    /**
     * The scope runs on Dispatchers.Main under job, so cancelling job in onCleared also cancels
     * work started in scope.
     */
    val scope: CoroutineScope = MediaSessionCompat.a(Dispatchers.Main + job)

    fun scope(): CoroutineScope = scope

    init {
        MediaSessionCompat.a(Dispatchers.Main + job)
    }

    override fun onCleared() {
        job.cancel()
    }
}
