/*
 * Lets concurrent callers agree on one result. The first caller whose prepare result wins the
 * compare-and-set from UNDECIDED fixes the consensus. Every transform call then passes that agreed
 * value to complete and returns it, and a losing caller's own prepare result is dropped.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class ConsensusDecider<in T> : ValueTransform() {

    companion object {
        val CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider::class.java, Any::class.java, "_consensus")
    }

    @Volatile
    private var _consensus: Any? = Symbols.UNDECIDED

    abstract fun prepare(param: T): Any?
    abstract fun complete(param: T, consensus: Any?)

    fun tryComplete(consensus: Any?): Boolean {
        // UNDECIDED can never be a decision; passing it throws IllegalStateException.
        check(consensus !== Symbols.UNDECIDED)
        return CONSENSUS_UPDATER.compareAndSet(this, Symbols.UNDECIDED, consensus)
    }

    override fun transform(param: Any?): Any? {
        var result = _consensus
        if (result === Symbols.UNDECIDED) {
            result = prepare(param as T)
            val otherResult = if (tryComplete(result)) result else _consensus
            complete(param as T, otherResult)
            return otherResult
        } else {
            complete(param as T, result)
            return result
        }
    }

}
