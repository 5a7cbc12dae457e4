/*
 * Coroutine that passes each job exception, together with its combined context, to
 * MediaSessionCompat.a, and always reports the exception as handled.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat

open class LoggingJobScope(parentContext: ScopedContext, active: Boolean) : AbstractCoroutine<UnitObject>(parentContext, active) {

    override fun handleJobException( exception: Throwable) : Boolean {
        MediaSessionCompat.a(combinedContext, exception)
        return true
    }
}
