/*
 * ScreenEvent for the empty state, shared as a JvmField instance.
 */
package unnamed

class EmptyState : ScreenEvent() {
    companion object {
        @JvmField
        val instance = EmptyState()
    }
}
