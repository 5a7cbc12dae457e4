package unnamed

/**
 * Start modes for a coroutine; declaration order fixes each ordinal.
 */
enum class CoroutineStart {


    DEFAULT,


    LAZY,


    ATOMIC,


    UNDISPATCHED;

    /**
     * Returns `true` when [LAZY].
     */
    public val isLazy: Boolean get() = this === LAZY
}
