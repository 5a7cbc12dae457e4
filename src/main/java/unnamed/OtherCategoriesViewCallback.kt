/*
 * Turns the answer to a request for another category's stream into navigation or an error on the
 * home view model.
 */
package unnamed

import com.taldavo.android.home.widgets.models.OtherCategoriesStreamResponse

/**
 * Opens the category page the backend names for a stream; errors are shown as API failures. Both
 * are posted, as the answer may come on a background thread.
 */
class OtherCategoriesViewCallback(private val viewModel: HomeViewModel) : ResponseCallback<OtherCategoriesStreamResponse> {
    override fun onSuccess(value: OtherCategoriesStreamResponse) {
        // A null url posts nothing, so neither navigation nor an error follows.
        value.data.url?.let { viewModel.navigationUrlLiveData.postValue(it) }
    }

    override fun onError(t: Throwable) {
        // Uses a fixed message when the throwable carries none.
        viewModel.errorLiveData.postValue(Pair(HomeLoadResult.API_FAILED, t.message ?: "Some error occurred, please try again"))
    }
}
