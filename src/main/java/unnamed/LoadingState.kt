/*
 * ScreenEvent for the loading state, shared as a JvmField instance.
 */
package unnamed

class LoadingState : ScreenEvent() {
    companion object {
        @JvmField
        val instance = LoadingState()
    }
}
