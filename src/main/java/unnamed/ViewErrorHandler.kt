package unnamed

class ViewErrorHandler(val presenter: CheckOrRegisterDeviceContinuation) : ErrorHandler {
    override fun onError(error: Throwable) {
        // The error is discarded, and the view is only reset through ResetViewAction.
        presenter.presenter.execute(ResetViewAction)
    }
}
