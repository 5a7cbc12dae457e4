/*
 * Turns a feedback submission result into one of two outcomes. A present body with response code 0
 * posts a FeedbackSuccessAction on the view model's host bus. Any other code sends the server's
 * message as an error, and an unsuccessful or empty response sends a fixed message. Every path
 * casts the view to FeedbackViewModelImpl.
 */
package unnamed

class FeedbackSubmitCallback (private val view: FeedbackViewModel) :
    ApiCallback<ResponseStatus?> {
    override fun onResponse(call: ApiCall<ResponseStatus?>, response: ApiResponse<ResponseStatus?>) {
        if (response.isSuccessful && response.body != null) {
            val body = response.body!!
            if (body.getResponseCode() == 0) {
                val viewModel = view as FeedbackViewModelImpl
                EventBusHelper.post(
                    viewModel.host.bus,
                    FeedbackSuccessAction(viewModel, body.getResponseMessage()))
            } else {
                (view as FeedbackViewModelImpl).sendError(body.getResponseMessage())
            }
        } else {
            (view as FeedbackViewModelImpl).sendError("Some error occurred while submitting feedback")
        }
    }

    override fun onFailure(call: ApiCall<ResponseStatus?>, t: Throwable) {
        val message = t.message
        // A throwable without a message reports no error at all.
        if (message != null) {
            (view as FeedbackViewModelImpl).sendError(message)
        }
    }
}
