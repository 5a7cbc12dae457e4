package unnamed

/**
 * A frame in a chain of suspended calls.
 */
public interface CoroutineStackFrame {
    /**
     * The stack frame of the caller, if any.
     */
    public val callerFrame: CoroutineStackFrame?

    /**
     * Returns this stack frame as a [StackTraceElement].
     */
    public fun getStackTraceElement(): StackTraceElement?
}
