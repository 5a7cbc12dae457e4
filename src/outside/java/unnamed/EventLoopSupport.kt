package unnamed

/**
 * Each call builds a new loop around the calling thread, not a fixed one.
 */
fun createEventLoop(): zja =
        Iia(Thread.currentThread())

val removedTaskMarker = Eka("REMOVED_TASK")

val closedEmptyMarker = Eka("CLOSED_EMPTY")
