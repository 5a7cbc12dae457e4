package unnamed

private fun <T> MutableLiveData<T>.b(value: T) = postValue(value)

class ShortlistVoidCallback(private val presenter: HomeViewModel):
    ResponseCallback<Any> {
    override fun onError(error: Throwable) {
        presenter.errorLiveData.b(Pair(
            HomeLoadResult.API_FAILED,
            error.message?:"Problem occurred while submitting prompt"
        ))
    }

    /**
     * Success is ignored; only errors reach the view model.
     */
    override fun onSuccess(response: Any) {

    }

}
