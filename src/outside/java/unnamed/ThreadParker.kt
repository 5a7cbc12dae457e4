/*
 * DispatcherBridge that passes parking, unparking and the clock straight to LockSupport and
 * System.nanoTime. It returns runnables unwrapped and does nothing on the start, stop, pause and
 * resume hooks.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

internal object ThreadParker : DispatcherBridge {

    override fun parkNanos(blocker: Any, nanos: Long) {
        LockSupport.parkNanos(blocker, nanos)
    }

    override fun nanoTime(): Long = System.nanoTime()
    
    override fun unpark(thread: Thread) {
        LockSupport.unpark(thread)
    }

    override fun wrapRunnable(block: Runnable): Runnable = block

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }
}
