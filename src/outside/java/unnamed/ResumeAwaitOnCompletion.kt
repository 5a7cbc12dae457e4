package unnamed

/**
 * Resumes [continuation] with the final state of the job once the job completes.
 */
class ResumeAwaitOnCompletion<T>(
        job: JobImpl,
        val continuation: CancellableContinuation<T>
) : JobNode<JobImpl>(job) {
    override fun invoke(cause: Throwable?): UnitObject {
        this.handleThrowable(cause)
        return UnitObject
    }

    override fun handleThrowable(completion: Throwable?) {
        // The outcome is read from the job's state, never from the cause argument.
        val state = job.state
        // Must run only after the job leaves its incomplete state, or check throws
        // IllegalStateException.
        check(state !is IncompleteState)
        // A CompletedExceptionally resumes with its cause; any other state is unboxed and resumed
        // as a value.
        if (state is CompletedExceptionally)
            continuation.resumeWithExceptionMode(state.cause, 0)
        else
            continuation.resumeWith(unboxState(state))
    }

    override fun toString(): String = "ResumeAwaitOnCompletion[$continuation]"
}
