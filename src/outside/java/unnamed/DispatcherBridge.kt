/*
 * Abstracts lifecycle hooks, runnable wrapping, the clock and thread parking for dispatchers.
 */
package unnamed

internal interface DispatcherBridge {

    fun onStart()
    fun onStop()

    fun onPause()
    fun onResume()

    fun wrapRunnable(run: Runnable):Runnable

    fun nanoTime():Long
    fun parkNanos(blocker: Any, nanos: Long)
    fun unpark(thread: Thread)
}
