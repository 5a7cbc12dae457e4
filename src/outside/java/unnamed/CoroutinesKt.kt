/*
 * Creates and intercepts continuations for a two-argument suspend block.
 * createCoroutineUnintercepted hands off to create when the block is a BaseContinuation. Otherwise
 * it wraps the block in a BlockContinuation for an empty context, or in a RestrictedContinuation
 * for any other context. intercepted asks the context's interceptor once and caches the result on
 * the continuation.
 */
package unnamed

/**
 * Creates a continuation, not yet intercepted, that runs this block with [receiver].
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> TwoArgFunction<R, Continuation<T>, Any?>.createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<UnitObject> {
    if (this is BaseContinuation) {
        return create(receiver, completion) as Continuation<UnitObject>
    }
    val context = completion.context
    // The identity check (===) means only the EmptyCoroutineContext object itself takes this
    // branch.
    return if (context === EmptyCoroutineContext) {
        BlockContinuation(completion as Continuation<Any?>, completion as Continuation<Any?>,
                this as TwoArgFunction<Any?, Continuation<Any?>, Any?>, receiver
        ) as Continuation<UnitObject>
    } else {
        RestrictedContinuation(completion as Continuation<Any?>, context,
                completion as Continuation<Any?>, context,
                this as TwoArgFunction<Any?, Continuation<Any?>, Any?>, receiver) as Continuation<UnitObject>
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // A continuation that is not an AbstractContinuation is returned as it is, with no
    // interception.
    val cont = this as? AbstractContinuation<*> ?: return this
    var intercepted = cont.intercepted
    if (intercepted == null) {
        // With no interceptor in the context, the continuation itself is cached, so later calls
        // skip the lookup.
        intercepted = (cont.context[ContinuationInterceptor]?.interceptContinuation(cont) ?: cont) as Continuation<Any?>
        cont.intercepted = intercepted
    }
    return intercepted as Continuation<T>
}
