package unnamed

class ViewErrorHandler(val presenter: CheckOrRegisterDeviceContinuation) : ErrorHandler {
    override fun onError(error: Throwable) {
        // The error is discarded; the view only shows the registration error.
        presenter.presenter.execute(ShowRegistrationErrorAction)
    }
}
