/*
 * A new instance per use that holds no state; it is applied to an ActivityView to change its
 * loading and retry display.
 */
package unnamed

class ShowRetryViewAction : Presenter.Consumer<ActivityView> {

    /**
     * Runs in this order: hide loading, show retry, then show loading again.
     */
    override fun accept(activityView: ActivityView) {
        activityView.hideLoading()
        activityView.showRetry()
        activityView.showLoading()
    }
}
