/*
 * View action that initialises a ContentView: it sets up views, then listeners, then loads
 * content.
 */
package unnamed

object ViewInitAction : BasePresenter.ViewAction<ContentView> {
    val instance get() = this

    override fun run(view: ContentView) {
        view.setUpViews()
        view.setUpListeners()
        view.loadContent()
    }
}
