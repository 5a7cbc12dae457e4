/*
 * ScreenEvent for the error state, shared as a JvmField instance.
 */
package unnamed

class ErrorState : ScreenEvent() {
    companion object {
        @JvmField
        val instance = ErrorState()
    }
}
