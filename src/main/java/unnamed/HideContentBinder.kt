/*
 * Hides a ShortListView's content; the one shared instance is typed with Any? for V.
 */
package unnamed

/**
 * Stateless, so the private constructor forces use of the shared instance.
 */
class HideContentBinder<V> private constructor() :
    Presenter.Consumer<ShortListView> {
    override fun bindView(view: ShortListView) {
        view.hideContent()
    }

    companion object {
        @JvmField
        val instance = HideContentBinder<Any?>()
    }
}
