/*
 * Creates an Iia event loop bound to the calling thread, and defines two Symbol markers, one for
 * removed tasks and one for a closed, empty state.
 */
package unnamed

fun createEventLoop(): EventLoop =
        Iia(Thread.currentThread())

val removedTaskMarker = Symbol("REMOVED_TASK")

val closedEmptyMarker = Symbol("CLOSED_EMPTY")
