/*
 * Continuation base that stores its context and the continuation its interceptor produced.
 * releaseIntercepted hands that continuation back to the context's interceptor and then marks it
 * as CompletedContinuation.
 */
package unnamed

/**
 * Continuation that keeps its context and releases the continuation intercepted for it.
 */
abstract class AbstractContinuation(
    completion: Continuation<Any?>?,
    @JvmField
    val savedContext: CoroutineContext?
) : BaseContinuationImpl(completion) {

    @Transient
    @JvmField
    var intercepted: Continuation<Any?>? = null

    /**
     * Takes the context from the completion. A null completion leaves it null, so reading context
     * then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = savedContext!!

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor.Key]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
