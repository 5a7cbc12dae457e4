package unnamed

/**
 * Provides the context for coroutines started in this scope.
 */
interface CoroutineScope {

    /**
     * The context of this scope.
     */
    val coroutineContext: ScopedContext
}
