package unnamed

/**
 * childCancelled returns false for every cause, whatever the child.
 */
class CauseIgnoringHandler(parent: Job?) : JobImpl(parent) {
    override fun childCancelled(cause: Throwable): Boolean {
        // the cause is never handled here
        return false
    }
}
