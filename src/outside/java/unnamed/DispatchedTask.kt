/*
 * Base for a runnable that resumes a DispatchedContinuation when a dispatcher runs it. The run
 * method takes the state from takeState and picks one of three outcomes. It resumes the inner
 * continuation with a cancellation failure when the job of a cancellable mode is no longer active,
 * and with the cause when the state is CompletedExceptionally. Otherwise it resumes with the value
 * from getSuccessfulResult. Exceptions thrown inside this machinery, or by the task context's
 * completion hook, are wrapped and reported through handleCoroutineException.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class DispatchedTask<in T> constructor(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {

    abstract val delegate: Continuation<T>

    /**
     * Only a CompletedExceptionally state counts as a failure; any other state, including null,
     * means success.
     */
    fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    internal abstract fun takeState(): Any?

    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * Called with the taken state just before a cancelled resume. The default does nothing.
     */
    internal open fun onCancellation(state: Any?, cause: Throwable) {}

    public override final fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // The run method requires delegate to be a DispatchedContinuation. Any other type
            // throws here, and the throw is caught below as a fatal exception.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // The job is looked up only in cancellable resume modes, so a non-cancellable task
            // still resumes normally after its job is cancelled.
            val job = if (resumeMode.isCancellableMode) context[Job] else null
            val state = takeState()
            // Resume inside the continuation's thread context and restore it afterwards
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            try {
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(recoverStackTrace(cause, continuation)))
                } else {
                    val exception = getExceptionalResult(state)
                    if (exception != null) continuation.resumeWith(Result.failure(recoverStackTrace(exception, continuation)))
                    else continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                }
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // The completion hook runs even when resuming threw. A failure in the hook is captured
            // instead of thrown, so it cannot hide the earlier exception.
            val result = runCatching { taskContext.onTaskComplete() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // When both steps fail, the hook's exception is attached as suppressed to the resume
        // failure, and the resume failure becomes the reported cause.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!)
        handleCoroutineException(this.delegate.context, reason)
    }
}
