/*
 * Ignores a successful submission and reports a failure to the home view model's error LiveData.
 */
package unnamed

private fun <T> MutableLiveData<T>.post(value: T) = postValue(value)

class PromptSubmitCallback(
    private val eventsHelper: HomeViewModel
): ResponseCallback<Any> {

    override fun onSuccess(response: Any) {
    }

    override fun onError(e: Throwable) {
        // Pairs API_FAILED with the exception message, or with a fixed fallback when the message
        // is null.
        eventsHelper.errorLiveData.post(
            HomeLoadResult.API_FAILED to
                    (e.message ?: "Problem occurred while submitting prompt")
        )
    }
}
