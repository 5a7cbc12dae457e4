/*
 * Routes the result of a feedback submit. A success code dispatches a view-binding action to the
 * presenter. A failing code or a thrown error goes through ErrorEventSender.
 */
package unnamed

/** The server's answer to a feedback submit: code 0 thanks the user and closes the layer, else the error shows. */
class FeedbackSubmitResultHandler(private val action: FeedbackSubmitAction) : ResponseCallback<ResponseStatus> {
    private val errorSender = ErrorEventSender(action)

    override fun onSuccess(value: ResponseStatus) {
        if (value.responseCode == ApiStatus.SUCCESS.code) {
            action.presenter.dispatch(ViewBindingAction<OtpView>(errorSender, value.responseMessage ?: ""))
        } else {
            // A missing server message, or a Throwable without a message, falls back to the same
            // fixed text.
            errorSender.showError(value.responseMessage ?: "Some error occurred while submitting feedback")
        }
    }

    override fun onError(t: Throwable) {
        errorSender.showError(t.message ?: "Some error occurred while submitting feedback")
    }
}
