package unnamed

/**
 * Base class for coroutine dispatchers. A dispatcher is found in a [CoroutineContext]
 * under the [ContinuationInterceptor] key.
 */
public abstract class CoroutineDispatcherBase : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {
    /**
     * Returns whether [dispatch] has to be used for the given context; always `true` here.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)
    /**
     * Every continuation is wrapped so it resumes through dispatch; being final, subclasses cannot
     * bypass this.
     */
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        return DispatchedContinuation(this, continuation)
    }

    /**
     * Answers only its own key; every other key yields null.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key === ContinuationInterceptor.Key) this as E else null

    /**
     * Removing the interceptor key leaves an empty context because this element is the whole
     * context; other keys leave it unchanged.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key === ContinuationInterceptor.Key) EmptyCoroutineContext else this
    public override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Nothing to release by default.
    }
    public override fun toString(): String = "${this.classSimpleName}@${this.hexAddress}"
}
