/*
 * Dispatches coroutine blocks by posting them to an Android Handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class HandlerMainDispatcher(
    @JvmField val handler: Handler,
    @JvmField val name: String?,
    private val immediate: Boolean
) :
    HandlerDispatcher(), Delay {
    @Volatile
    private var _immediate: HandlerMainDispatcher? = if (immediate) this else null

    override fun isDispatchNeeded(context: ScopedContext): Boolean {
        // Posting is skipped only for an immediate dispatcher already on the handler's looper; a
        // non-immediate one always posts.
        return !immediate || Looper.myLooper() != handler.looper
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use only the handler's identity, so name and immediate do not
        // affect them.
        return other is HandlerMainDispatcher &&
                other.handler === handler
    }

    override fun hashCode(): Int {
        return System.identityHashCode(handler)
    }

    override fun toString(): String {
        return if (name != null) {
            if (immediate) "$name [immediate]" else name
        } else handler.toString()
    }

    override fun dispatch(context: ScopedContext, block: Runnable) {
        handler.post(block)
    }

    init {
        if (_immediate == null) {
            _immediate = HandlerMainDispatcher(handler, name, true)
        }
    }
}
