/*
 * Forwards the trending answers call to a ResponseCallback. A 2xx response with a non-null body
 * goes to onSuccess as is, an error status or missing body becomes a new IllegalStateException
 * with a fixed message, and a transport failure passes its own throwable.
 */
package unnamed

import com.taldavo.android.home.widgets.models.TopTrendingQuestionsAnswerResponse

/**
 * Hands the A&A widget feed to [listener]; an unsuccessful response or an empty body is an error.
 */
class TopTrendingCallback(private val listener: ResponseCallback<Any?>) : ApiCallback<TopTrendingQuestionsAnswerResponse> {
    override fun onResponse(call: ApiCall<TopTrendingQuestionsAnswerResponse>, response: ApiResponse<TopTrendingQuestionsAnswerResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) listener.onSuccess(body)
        else listener.onError(IllegalStateException("Some error occurred, please try again"))
    }

    override fun onFailure(call: ApiCall<TopTrendingQuestionsAnswerResponse>, t: Throwable) {
        listener.onError(t)
    }
}
