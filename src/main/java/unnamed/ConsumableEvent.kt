package unnamed

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class ConsumableEvent<out T>(val content: T) {

    /**
     * Starts false and is mutable, so consumers can mark the event handled.
     */
    var handled = false

    var hasBeenHandled: Boolean
        get() = handled
        set(value) {
            handled = value
        }
}
