/*
 * Handles the home page API result for a CollegeListSource owner. On error it posts a failure pair
 * to the owner's error LiveData. On success it copies the URLs, CTP entity, stream id and
 * shortlist meta from the response into the owner, and it launches widget loading on the owner's
 * scope. It posts the success pair before setting the stream id and pending URL, so observers may
 * see success while those are still unset.
 */
package unnamed

import com.taldavo.android.home.widgets.models.HomePageResponse
import kotlinx.coroutines.launch

private fun <T> MutableLiveData<T>.post(value: T) = postValue(value)

internal class HomePageResponseHandler(val owner:CollegeListSource):ResponseCallback<Any?>{

    override fun onError(error: Throwable) {
        owner.errorLiveData.post(HomeLoadResult.HOME_PAGE_API_FAILED to "Some error occurred, please try again later");

    }

    override fun onSuccess(result: Any?) {
        // The cast throws if the result is null or is not a HomePageResponse.
        val res = result as HomePageResponse
        res.data?.baseUrl?.let { owner.baseUrl=it };
        res.data?.imageBaseUrl?.let { owner.imageBaseUrl=it }
        res.data?.articleUrl?.let { owner.postUrl = it.absoluteUrl }
        res.data?.ctpEntity?.let { owner.setCtpEntity(it) }
        // The success pair below is posted without waiting for this coroutine to finish.
        owner.scope.launch {
            HomePageLoadCoroutine(this@HomePageResponseHandler, res).run { loadPreparedWidgets() }
            // The A&A widget takes the place of the widgets' placeholder, so it is asked for once they
            // are shown.
            (owner.topTrendingApiManager as TopTrendingApiManagerImpl).api.getAnaWidgetFeed()
                .enqueue(TopTrendingCallback(UnansweredWidgetCallback(owner)))
        }

        owner.errorLiveData.post(HomeLoadResult.HOME_PAGE_API_SUCCEES to "success");
        res.data?.userStream?.streamId?.let { owner.streamId = it }
        res.data?.anaQuestionPostUrl?.let { owner.pendingUrl=it
        }
        // This is passed even when null, unlike the values above, which are only copied into the
        // owner when present.
        owner.setShortlistUrlMeta(res.data?.startShortlistUrlMeta)
    }
}
