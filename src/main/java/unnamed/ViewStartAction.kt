package unnamed

/**
 * The page's "login" link was tapped: the short registration screen opens login.
 */
object ViewStartAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.showContent()
    }
}
