/*
 * Shows a message on the view, which must be a HamburgerView at runtime.
 */
package unnamed

class ShowMessageAction<V>(val message: String) : Presenter.Consumer<V> {
    override fun accept(view: V) {
        (view as HamburgerView).showMessageText(message)
    }
}
