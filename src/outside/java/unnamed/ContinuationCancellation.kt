/*
 * Exceptional completion for a cancelled continuation, defaulting to a CancellationException
 * naming the continuation when no cause is given. tryResume atomically moves _resumed from 0 to 1,
 * so only the first call on an instance returns true, whichever thread makes it.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ContinuationCancellation(continuation: ContinuationHandle<*>, cause: Throwable?, handled: Boolean) : CompletedExceptionally(
    cause = cause ?: CancellationException(
        "Continuation $continuation was cancelled normally"
    ), handled = handled
) {

    // Updated only through resumedUpdater, which looks the field up by name
    @JvmField
    @Volatile
    var _resumed = 0

    fun tryResume(): Boolean = resumedUpdater.compareAndSet(this, 0, 1)

    companion object {
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<ContinuationCancellation> =
            AtomicIntegerFieldUpdater.newUpdater(ContinuationCancellation::class.java, "_resumed")
    }
}
