/*
 * A ResponseCallback that ignores successful results and posts any error to the presenter's
 * errorLiveData as API_FAILED, using a default message when the error has none.
 */
package unnamed

class ShortlistVoidCallback(private val presenter: HomeViewModel):
    ResponseCallback<Any> {
    override fun onError(error: Throwable) {
        presenter.errorLiveData.postValue(Pair(
            HomeLoadResult.API_FAILED,
            error.message?:"Problem occurred while submitting prompt"
        ))
    }

    override fun onSuccess(response: Any) {

    }

}
