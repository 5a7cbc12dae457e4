/*
 * State contract that reports whether completion is cancelling and exposes its node list.
 */
package unnamed

internal interface CompletionState {
    val isCancelling: Boolean
    val list: ActiveListNode?
}
