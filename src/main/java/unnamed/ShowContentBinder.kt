/*
 * Applies showContent to a ShortListView; @JvmField makes [instance] a static field that Java code
 * reads directly.
 */
package unnamed

/**
 * Stateless, so the private constructor forces use of the shared instance.
 */
class ShowContentBinder<V> private constructor() :
    Presenter.Consumer<ShortListView> {
    override fun bindView(it: ShortListView) {
        it.showContent()
    }

    companion object {
        @JvmField
        val instance = ShowContentBinder<Any?>()
    }
}
