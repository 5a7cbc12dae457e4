package unnamed

import android.support.v4.media.session.MediaSessionCompat

open class BaseViewModel : ViewModel() {

    val job: CompletableJob = MediaSessionCompat.a(null as Job?, 1)
    /**
     * The scope runs on Dispatchers.Main under job, so cancelling job in onCleared also cancels
     * work started in scope.
     */
    val scope: CoroutineScope = MediaSessionCompat.a(Dispatchers.Main + job)

    init {
        MediaSessionCompat.a(Dispatchers.Main + job)
    }

    override fun onCleared() {
        val job = this.job as JobImpl
        // completeCancellation runs only when cancelWithCause returns true.
        if (job.cancelWithCause(null)) {
            job.completeCancellation()
        }
    }
}
