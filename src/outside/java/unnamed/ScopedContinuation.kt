package unnamed

/**
 * Coroutine bound to the given context and continuation.
 */
class ScopedContinuation<T>(
    context: ScopedContext,
    uCont: ContinuationProvider<in T>
) : ScopedCoroutine<T>(context, uCont) {

    /**
     * Every instance reports the same fixed resume mode.
     */
    override val resumeMode: Int
        get() = 3
}
