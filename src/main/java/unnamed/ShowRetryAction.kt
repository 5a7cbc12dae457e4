/*
 * Applied to a FeedbackViewContract through the presenter; it holds no fields.
 */
package unnamed

/**
 * Stateless singleton. Applying it only switches the view to its retry state.
 */
object ShowRetryAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.showRetry()
    }
}
