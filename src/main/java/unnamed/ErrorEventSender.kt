/*
 * Passes an error string to the bus presenter's view as a SearchQueryAction.
 */
package unnamed

class ErrorEventSender(val bus: FeedbackSubmitAction) : ErrorListener {

    override fun showError(error: String) {
        bus.presenter.withView(SearchQueryAction(error))
    }
}
