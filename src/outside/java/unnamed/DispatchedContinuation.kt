/*
 * Resumes a wrapped continuation in one of three ways: by handing itself to the dispatcher, by
 * queueing itself on the current thread's event loop, or by running it inline. The result waiting
 * to be delivered is parked in _state, and e() takes it out once, resetting the field to tja.a.
 * countOrElement is computed once from the context and installed around each inline resume, then
 * restored afterwards. Every other member forwards to the wrapped continuation or reports this
 * object.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat

/**
 * Wraps [continuation] and resumes it through [dispatcher].
 */
class DispatchedContinuation<T>(
        @JvmField val dispatcher: cja,
        continuation: Sga<in T>
)
    : uja<T>
        (
        0),
    dha,
    Sga<T> {

    /**
     * The in-T continuation is cast to Sga<T> so it can be resumed with T values. Variance makes
     * this cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val continuation: Sga<T> = continuation as Sga<T>

    /**
     * tja.a means nothing is pending: a() sets a state before each hand-off and e() puts tja.a
     * back.
     */
    @JvmField
    var _state: Any? = tja.a

    /**
     * Null when the wrapped continuation is not a dha, and a() then returns null.
     */
    @JvmField
    val callerFrame: dha? = continuation as? dha

    override fun a(): dha? {
        return this.callerFrame
    }

    /**
     * Computed at construction from the wrapped continuation's context. Each inline resume passes
     * it to Kka.b.
     */
    @JvmField
    val countOrElement: Any = Kka.a(getContext())

    override fun getContext(): Uga {
        return continuation.getContext()
    }

    override fun c(): StackTraceElement? {
        return null
    }

    override fun d(): Sga<T> {
        return this
    }

    /**
     * Takes the pending state once and resets _state; check throws if nothing is pending.
     */
    override fun e(): Any? {
        val state = _state
        check(state !== tja.a)
        _state = tja.a
        return state
    }

    override fun a(result: Any?) {
        val ctx = continuation.getContext()
        val state = MediaSessionCompat.b(result)
        // When dispatch is needed, the result is stored and handed off instead of resuming
        // inline.
        if (dispatcher.a(ctx)) {
            _state = state
            c = 0
            dispatcher.a(ctx, this)
        } else {
            // When n() holds, this object is queued on the loop with its state, like the dispatch
            // path. Otherwise it runs inline below.
            val eventLoop = cka.b.a()
            if (eventLoop.n()) {
                _state = state
                c = 0
                eventLoop.a(this as uja<*>)
            } else {
                // Whatever c(true) begins is always ended by a(true) in the outer finally, even
                // when the resume throws.
                eventLoop.c(true)
                // Resumes inline with its thread state installed and restored in finally, then
                // drains queued work; errors go to a(e, null).
                try {
                    val ctx = getContext()
                    val oldValue = Kka.b(ctx, countOrElement)
                    try {
                        continuation.a(result)
                    } finally {
                        Kka.a(ctx, oldValue)
                    }
                    // The loop has an empty body: each p() call does the work, and the loop
                    // repeats until p() returns false.
                    while (eventLoop.p()) {
                    }
                } catch (e: Throwable) {
                    a(e, null)
                } finally {
                    eventLoop.a(true)
                }
            }
        }
    }

    /**
     * Prints the dispatcher and the wrapped continuation as kja.a renders it.
     */
    override fun toString(): String =
        "DispatchedContinuation[$dispatcher, ${kja.a(continuation)}]"
}
