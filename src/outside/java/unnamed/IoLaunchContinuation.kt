/*
 * Runs a block on the IO dispatcher as a two-argument suspend lambda over a scope and a
 * continuation. invoke calls create to get a fresh instance holding the scope, then starts it with
 * invokeSuspend(Unit). The label field steps the instance from starting the work (0) to finishing
 * with Unit (1). The listener and name are only handed on to each new instance.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class IoLaunchContinuation(
    private val listener: FileDownloadListener, val name: String,
    completion: Continuation<Any?>?) : ContinuationImpl(2, completion), SuspendBiFunction<Any?, Any?, Any?> {


    private var savedScope: Any? = null
    private var label: Int = 0
    private lateinit var scope: CoroutineScope

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0  -> {
                val scope = this.scope
                val block = AuthKeyUpdateCoroutine(this, null)
                savedScope = scope
                // Set before the call, so resuming after suspension enters branch 1 and returns
                // Unit instead of starting the block again.
                label = 1
                // runs the block on the IO dispatcher and suspends until it has finished
                if (MediaSessionCompat.a(Dispatchers.IO, block, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1  -> {
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(paramCoroutineScope: Any?, paramContinuation: Continuation<*>): Continuation<Unit> {
        // Each call gets its own instance, so label starts at 0; a scope argument that is not a
        // CoroutineScope throws ClassCastException.
        val continuation = IoLaunchContinuation(listener, name, paramContinuation as Continuation<Any?>)
        continuation.scope = paramCoroutineScope as CoroutineScope
        return continuation as Continuation<Unit>
    }

    override fun invoke(paramCoroutineScope: Any?, paramContinuation: Any?): Any? {
        return (create(paramCoroutineScope, paramContinuation as Continuation<*>) as IoLaunchContinuation).invokeSuspend(Unit)
    }

}
