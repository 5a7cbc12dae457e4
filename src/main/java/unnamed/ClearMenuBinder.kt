/*
 * Binder that clears a HamburgerView's menu when applied; one shared instance serves every caller.
 */
package unnamed

/**
 * Stateless, so the private constructor forces use of the shared instance.
 */
class ClearMenuBinder<V> private constructor() :
    Presenter.Consumer<HamburgerView> {
    override fun bindView(view: HamburgerView) {
        view.clearMenu()
    }

    companion object {
        @JvmField
        val instance = ClearMenuBinder<Any?>()
    }
}
