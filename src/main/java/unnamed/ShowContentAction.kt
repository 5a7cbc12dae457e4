/*
 * A stateless action object; applying it calls showContent on the given FeedbackViewContract.
 */
package unnamed

/**
 * The page's "login" link was tapped: the short registration screen opens login.
 */
object ShowContentAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.showContent()
    }
}
