package unnamed

/**
 * The profile could not be fetched: the loader hides and the page shows again.
 */
object ViewErrorAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.hideContent()
        view.showEmpty()
    }
}
