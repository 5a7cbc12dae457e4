package unnamed

/**
 * Suppressing strategy is using [Throwable.addSuppressed].
 */
open class SuppressingStrategy : SuppressionHelper() {
    /**
     * The exception is attached to cause rather than thrown, and cause keeps its own stack trace.
     */
    override fun suppressException(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
