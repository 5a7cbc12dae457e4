package unnamed

import android.support.v4.media.session.MediaSessionCompat

/**
 * Dispatched continuation that wraps h and resumes it through dispatcher g.
 */
class rja<T>(
        @JvmField val g: cja,
        continuation: Sga<in T>
)
    : uja<T>
        (
        0),
    dha,
    Sga<T> {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val h: Sga<T> = continuation as Sga<T>

    @JvmField
    var d: Any? = tja.a

    @JvmField
    val e: dha? = h as? dha

    override fun a(): dha? {
        return this.e
    }

    @JvmField
    val f: Any = Kka.a(getContext())

    override fun getContext(): Uga {
        return h.getContext()
    }

    override fun c(): StackTraceElement? {
        return null
    }

    override fun d(): Sga<T> {
        return this
    }

    /**
     * Takes the pending state once and resets d; check throws if nothing is pending.
     */
    override fun e(): Any? {
        val state = d
        check(state !== tja.a)
        d = tja.a
        return state
    }

    override fun a(o: Any?) {
        val ctx = h.getContext()
        val o1 = MediaSessionCompat.b(o)
        // When g needs to dispatch, the result is stored and handed off instead of resuming
        // inline.
        if (g.a(ctx)) {
            d = o1
            c = 0
            g.a(ctx, this)
        } else {
            val eventLoop = cka.b.a()
            if (eventLoop.n()) {
                d = o1
                c = 0
                eventLoop.a(this as uja<*>)
            } else {
                eventLoop.c(true)
                // Resumes inline with f's context state installed and restored in finally, then
                // drains queued work; errors go to a(e, null).
                try {
                    val ctx = getContext()
                    val o2 = Kka.b(ctx, f)
                    try {
                        h.a(o)
                    } finally {
                        Kka.a(ctx, o2)
                    }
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

    override fun toString(): String =
        "DispatchedContinuation[$g, ${kja.a(h)}]"
}
