/*
 * Stateless, so one shared object serves every presenter that runs it.
 */
package unnamed

/** Loads the view's page again. */
object ReloadPageAction : Presenter.Consumer<ViewContract> {
    override fun accept(view: ViewContract) {
        view.reload()
    }
}
