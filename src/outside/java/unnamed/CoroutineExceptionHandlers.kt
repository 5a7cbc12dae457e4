/*
 * Loads the CoroutineExceptionHandler services once, when the object is first used. It then passes
 * an uncaught coroutine exception to each of them in turn, and finally to the current thread's own
 * uncaught exception handler.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.ServiceLoader

internal object CoroutineExceptionHandlers {
    /**
     * List of [CoroutineExceptionHandler] instances found by [ServiceLoader].
     */
    public val handlers: List<CoroutineExceptionHandler> = ServiceLoader.load(
        CoroutineExceptionHandler::class.java,
        CoroutineExceptionHandler::class.java.classLoader
    ).toList()

    /**
     * Calls all [handlers] and then reports this [exception] to the current thread's
     * uncaught exception handler.
     */
    public fun handleUncaughtException(context: ScopedContext, exception: Throwable) {
        for (handler in handlers) {
            // A handler that throws does not stop the loop. Its throwable and the original
            // exception go through MediaSessionCompat.a to the thread handler, and then the next
            // handler runs.
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(
                    currentThread,
                    MediaSessionCompat.a(exception, t)
                )
            }
        }
        // This runs after the loop whatever the handlers did, even when none were loaded.
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }

}
