package unnamed

import android.support.v4.media.session.MediaSessionCompat

/**
 * Runs [block] with [receiver] on the first resumption and passes the result through on the second.
 */
class RestrictedContinuation(
        outerCompletion: Continuation<Any?>,
        outerContext: ScopedContext,
        completion: Continuation<Any?>,
        context: ScopedContext,
        val block: TwoArgFunction<Any?, Continuation<Any?>, Any?>,
        val receiver: Any?
) : AbstractContinuation<Any?>(completion, context) {

    /**
     * 0 means the block has not run, 1 means it ran and may have suspended, 2 means done; any
     * further resumption throws.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? =
            when (label) {
                0 -> {
                    label = 1
                    MediaSessionCompat.a(result)
                    block.invoke(receiver, this) // run the block, may return or suspend
                }
                1 -> {
                    // Setting label before returning makes a later resumption fail instead of
                    // passing a result through twice.
                    label = 2
                    MediaSessionCompat.a(result) // this is the result if the block had suspended
                    result
                }
                else -> error("This coroutine had already completed")
            }
}
