/*
 * Casts each accepted value to PageLifecycle, then calls onAttach when visible is true and onShow
 * otherwise.
 */
package unnamed

class ViewVisibilityCallback constructor(val visible: Boolean) : Presenter.Consumer<Any?> {
    override fun accept(t: Any?) {
        val view : PageLifecycle = t as PageLifecycle
        if (visible) view.onAttach() else view.onShow()
    }
}
