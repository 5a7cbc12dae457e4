/*
 * Same two calls as PageLoadedAction: hideContent, then showEmpty.
 */
package unnamed

/**
 * The profile could not be fetched: the loader hides and the page shows again.
 */
object ProfileFetchFailedAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.hideContent()
        view.showEmpty()
    }
}
