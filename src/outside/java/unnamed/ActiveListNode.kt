/*
 * List head node that is itself a completion state: it reports isCancelling as true and returns
 * itself as handle. To print, it walks the next links of the circular list back to itself and
 * lists only the JobNode entries.
 */
package unnamed

class ActiveListNode : DispatchedTaskBase(), CompletionState {
    override val handle: ActiveListNode
        get() = this

    fun toStringWithState(state: String): String {
        val sb = StringBuilder().append("List").append('{').append(state).append('}').append('[')
        var first = true
        var node = next as LockFreeLinkedListNode
        while (node != this) {
            if (node is JobNode) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }

            node = node.nextNode
        }

        return sb.append(']').toString()
    }

    override fun toString(): String = toStringWithState("Active")
    override val isCancelling: Boolean
        get() = true
}
