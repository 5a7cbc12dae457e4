/*
 * Turns a Retrofit answer for the shortlists page into ResponseCallback calls.
 */
package unnamed

import com.taldavo.android.myshortlists.models.MyShortlistsResponse

/** Hands the page data of a my shortlists answer to [callback]; no data counts as an error. */
class MyShortlistsCallback(private val callback: ResponseCallback<Any>) : ApiCallback<MyShortlistsResponse> {
    override fun onResponse(call: ApiCall<MyShortlistsResponse>, response: ApiResponse<MyShortlistsResponse>) {
        val data = response.body()?.data
        // Needs both a 2xx code and a non-null data field; a 200 whose body has no data still
        // gives SomeProblemException.
        if (response.isSuccessful && data != null) {
            callback.onSuccess(data)
        } else {
            callback.onError(SomeProblemException)
        }
    }

    override fun onFailure(call: ApiCall<MyShortlistsResponse>, t: Throwable) {
        // Transport failures pass their throwable through unchanged.
        callback.onError(t)
    }
}
