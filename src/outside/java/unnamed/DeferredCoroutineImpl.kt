package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The implementation of [Deferred] interface for [AbstractCoroutine].
 */
open class DeferredCoroutineImpl<T>(
        parentContext: CoroutineContext,
        active: Boolean
): AbstractCoroutine<T>(parentContext, active),
        Deferred<T>, PrefetchableValue<T>{

    /**
     * Awaits for completion of this value without blocking a thread and resumes when deferred computation is complete,
     * returning the resulting value or throwing the corresponding exception if the deferred completed exceptionally.
     */
    override suspend fun await(): T = awaitInternal() as T

}
