/*
 * Implementers return false to keep a pull from starting a refresh.
 */
package unnamed

/** Decides, per gesture, whether a pull may start a swipe-to-refresh. */
interface TouchFilter {
    fun shouldAllowSwipeToRefresh(): Boolean
}
