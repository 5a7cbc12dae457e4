package unnamed

/** Tells CustomSwipeRefreshLayout whether a pull may start a refresh. */
interface TouchFilter {
    fun shouldAllowSwipeToRefresh(): Boolean
}
