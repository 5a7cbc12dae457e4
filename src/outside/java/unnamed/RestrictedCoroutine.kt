package unnamed

/**
 * Continuation base that may only run with the empty context.
 */
abstract class RestrictedCoroutine(
    completion: ContinuationProvider<Any?>?
) : ContinuationBase(completion) {
    /**
     * A non-null completion must use exactly EmptyContext (identity check); otherwise construction
     * throws IllegalArgumentException.
     */
    init {
        if (completion != null) {
            require(completion.context === EmptyContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }
    override val context: ScopedContext
        get() = EmptyContext
}
