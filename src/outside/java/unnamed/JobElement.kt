package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler

interface JobElement : ScopedContext.ContextElement {
    /**
     * The companion is the key used to look up the JobElement in a context.
     */
    companion object Key : ScopedContext.ContextKey<JobElement> {
        init {
            // touches the exception handler key so that its class gets initialized
            CoroutineExceptionHandler.Key
        }
    }

    fun isCancelling(): Boolean
}
