package unnamed

/**
 * An observer for [ConsumableEvent]s, simplifying the pattern of checking if the [Evt]'s content has
 * already been handled.
 *
 * [handler] is *only* called if the [ConsumableEvent]'s contents has not been handled.
 */
class EventObserver<Evt>(private val handler: (Evt) -> Unit) : ChangeObserver<ConsumableEvent<Evt>> {
    override fun onChanged(event: ConsumableEvent<Evt>?) {
        if (event != null) {
            // The event is marked handled before its content is returned, so each event reaches a
            // handler at most once.
            val content: Evt? = if (event.hasBeenHandled) {
                null
            } else {
                event.hasBeenHandled = true
                event.content
            }
            // A null event or null content never reaches the handler.
            content?.let(handler)
        }
    }
}
