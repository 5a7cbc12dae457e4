package unnamed

class ResultObserver2(val presenter: EmailResetListener) : ResponseCallback {
    override fun onError(cause: Throwable) {
        presenter.api.accept(ShowNetworkErrorAction)
    }
    /**
     * This cast is unchecked, so a result of any other type throws ClassCastException.
     */
    override fun onSuccess(result: Any) {
        presenter.api.accept(result as ApiResponseWrapper)
    }
}
