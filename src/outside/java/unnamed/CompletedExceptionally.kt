/*
 * Wraps a Throwable as a completion result and records in an int whether it has been handled. The
 * companion's field updater changes that int atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Must stay a volatile Int named _handled, because the updater finds the field by that name
     * through reflection.
     */
    @JvmField
    @Volatile
    var _handled: Int = if (handled) 1 else 0

    /**
     * Only one caller can succeed: it atomically flips _handled from 0 to 1, and returns false if
     * already handled.
     */
    fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)
    override fun toString(): String = Debug.getClassSimpleName(this) + '[' + cause + ']'

    companion object {
        @JvmField
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(
            CompletedExceptionally::class.java,
            "_handled"
        )
    }
}
