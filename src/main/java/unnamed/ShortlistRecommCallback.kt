/*
 * Turns API callbacks into ResponseCallback calls. Failures, unsuccessful responses, empty bodies,
 * non-success codes and null data reach onError; only a success code with data reaches onSuccess.
 */
package unnamed

import com.taldavo.android.shell.models.ShortlistRecommCollegeData
import com.taldavo.android.shell.models.ShortlistRecommCollegeResponse

/**
 * The in projection accepts a listener for any supertype of ShortlistRecommCollegeData.
 */
class ShortlistRecommCallback(private val listener : ResponseCallback<in ShortlistRecommCollegeData>) : ApiCallback<ShortlistRecommCollegeResponse?> {
    override fun onFailure(call: ApiCall<ShortlistRecommCollegeResponse?>, e: Throwable) {
        listener.onError(e)
    }
    override fun onResponse(call: ApiCall<ShortlistRecommCollegeResponse?>, response: ApiResponse<ShortlistRecommCollegeResponse?>) {
        if (response.isSuccessful) {
            response.body()?.let { loginProfileResponse ->
                if (loginProfileResponse.responseCode == ApiStatus.SUCCESS.code)
                    loginProfileResponse.data?.let{
                        listener.onSuccess(it)
                    } ?: listener.onError(Throwable("Some problem occurred, Please try again later"))
                else
                    listener.onError(Throwable(loginProfileResponse.responseMessage))
                // Leaves onResponse so the generic error below is not sent as well.
                return
            }
        }
        // Unsuccessful response or empty body
        listener.onError(Throwable("Some problem occurred, Please try again later"))
    }
}
