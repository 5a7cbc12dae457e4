/*
 * Subclasses ScreenEvent; its constructor throws NullPointerException, so construction never
 * completes.
 */
package unnamed

class PlaceholderRecord : ScreenEvent() {
    init {
        throw NullPointerException()
    }
}
