/*
 * Base for a coroutine that is at once its own job, the continuation that receives its body's
 * result, and the scope the body runs in. Its context is the parent context plus itself, so
 * coroutines started from it find it as their job. start links to the parent job first, then runs
 * the block according to the CoroutineStart strategy. The body's result arrives through
 * resumeWith, which completes the job state once.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/**
 * Base class for coroutines that act as their own job, continuation and scope.
 *
 * @param parentContext the context of the parent coroutine.
 */
internal abstract class AbstractCoroutine<in T>(
    @JvmField val parentContext: CoroutineContext,
    active: Boolean
): JobSupport(active), JobElement, Continuation<T>, CoroutineScope {

    /**
     * The context of this coroutine that includes this coroutine as a job.
     */
    private val combinedContext: CoroutineContext = parentContext + this

    override val coroutineContext: CoroutineContext get() = combinedContext

    final override val context: CoroutineContext get() = combinedContext

    fun initParentJob() {
        // Passes the parent context's JobElement, which may be null, to JobSupport's
        // parent-linking step.
        initParentJobInternal(parentContext[JobElement])
    }

    protected open val defaultResumeMode: Int get() = 0

    final override fun resumeWith(result: Result<T>) {
        // Converts the result to a job state and completes with defaultResumeMode, which is 0
        // unless a subclass overrides it.
        makeCompletingOnce(result.toState(), defaultResumeMode)
    }

    final override fun handleResult(state: Any?) {
        // the final state is only inspected; no completion callbacks are invoked
        if (state is CompletedExceptionally) {
            val cause = state.cause
            val handled = state.handled
        }
    }

    final override fun resumeWithException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    override fun nameString(): String {
        // For example, a context named io gives "io": followed by the simple class name; without a
        // name, only the class name is returned.
        val coroutineName = combinedContext.coroutineName ?: return classSimpleName
        return "\"$coroutineName\":$classSimpleName"
    }

    final override fun onStartInternal() {
        onStart()
    }

    /**
     * Called when this coroutine is started.
     */
    protected open fun onStart() {}

    override fun hasCancellingState(): Boolean {
        val currentState = state
        return currentState is CompletionState && currentState.isCancelling
    }

    /**
     * Starts this coroutine with the given [block] and [receiver] according to the [start] strategy.
     */
    public fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // The parent is linked under every strategy, including LAZY, which runs nothing here.
        initParentJob()
        when (start) {
            CoroutineStart.DEFAULT -> block.startCoroutineCancellable(receiver, this)
            // ATOMIC resumes the new intercepted continuation directly, not through the
            // cancellable start that DEFAULT uses.
            CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(receiver, this).intercepted().resume(Unit)
            CoroutineStart.UNDISPATCHED -> {
                probeCoroutineCreated(this)
                val value = try {
                    val currentContext = context
                    // Thread context elements are set for the synchronous first run and restored
                    // in finally, even if the block throws.
                    val oldValue = updateThreadContext(currentContext, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, this)
                    } finally {
                        restoreThreadContext(currentContext, oldValue)
                    }
                } catch (e: Throwable) {
                    // A throw during the first synchronous run completes this coroutine with that
                    // failure.
                    resumeWith(Result.failure(e))
                    return
                }
                // A suspended block delivers its result later through resumeWith; a returned value
                // completes the coroutine at once.
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    resumeWith(Result.success(value as T))
                }
            }
            CoroutineStart.LAZY -> Unit
        }
    }
}
