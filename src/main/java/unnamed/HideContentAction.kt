/*
 * Calls hideContent on the feedback view each time the presenter invokes it.
 */
package unnamed

/**
 * Stateless action that hides the feedback view's content when dispatched.
 */
object HideContentAction : BasePresenter.ActionCallback<FeedbackViewContract> {
    override fun invoke(view: FeedbackViewContract) {
        view.hideContent()
    }
}
