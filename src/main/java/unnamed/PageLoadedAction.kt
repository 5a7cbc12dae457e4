/*
 * One shared object; it calls hideContent before showEmpty on the view it is given.
 */
package unnamed

/**
 * The page has loaded: the loader hides and the page shows.
 */
object PageLoadedAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.hideContent()
        view.showEmpty()
    }
}
