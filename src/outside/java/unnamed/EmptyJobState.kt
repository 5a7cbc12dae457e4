/*
 * A completion state with no listeners, flagged active or new. isCancelling returns the active
 * flag itself.
 */
package unnamed

/**
 * The constructor argument is copied into the read-only active field in init.
 */
class EmptyJobState(active: Boolean) : CompletionState {
    val active : Boolean

    init {
        this.active = active
    }

    override fun isCancelling() : Boolean = active

    /**
     * No listener node is ever attached to this state.
     */
    override val handle : ActiveListNode?
        get() = null

    /**
     * Prints as Empty{Active} or Empty{New}.
     */
    override fun toString() : String = ServiceLocator.builder("Empty{")
        .append(if (active) "Active" else "New")
        .append('}')
        .toString()
}
