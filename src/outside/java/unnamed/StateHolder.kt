package unnamed

/**
 * Holds a [CompletionState].
 */
internal class StateHolder(@JvmField val state: CompletionState)
