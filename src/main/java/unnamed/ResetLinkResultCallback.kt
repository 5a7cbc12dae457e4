package unnamed

/**
 * Both outcomes go through presenter.api: a failure becomes ShowNetworkErrorAction, and a success
 * goes to handleResponse.
 */
class ResetLinkResultCallback(val presenter: EmailResetListener) : ResponseCallback<Any> {
    override fun onError(cause: Throwable) {
        presenter.api.sendViewAction(ShowNetworkErrorAction)
    }
    /**
     * This cast is unchecked, so a result of any other type throws ClassCastException.
     */
    override fun onSuccess(result: Any) {
        presenter.api.handleResponse(result as ApiResponseWrapper)
    }
}
