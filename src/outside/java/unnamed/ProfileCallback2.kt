/*
 * Forwards the result of a logged-in profile API call to a ResponseCallback. A transport failure
 * passes the original Throwable to onError. A response is judged by its body's response code, and
 * both success codes from AppConstants hand the whole body to onSuccess.
 */
package unnamed

import com.taldavo.android.common.network.ApiCommonResponse
import com.taldavo.android.login.models.LoggedInProfileResponse

class ProfileCallback2(val callback: ResponseCallback) : ApiCallback<LoggedInProfileResponse> {
    override fun onFailure(call: ApiCall<LoggedInProfileResponse>, t: Throwable) {
        callback.onError(t)
    }

    override fun onResponse(
        call: ApiCall<LoggedInProfileResponse>,
        response: ApiResponse<LoggedInProfileResponse>
    ) {
        // A null body, or any code other than the two success codes, is reported as an error.
        response.body?.let { responseBody ->
            when (responseBody.getResponseCode()) {
                AppConstants.successCode() -> {
                    callback.onSuccess(responseBody)
                }
                // This code is handled exactly like the main success code, with the same body
                // object going to onSuccess.
                AppConstants.alternateSuccessCode() -> {
                    callback.onSuccess(responseBody)
                }
                else -> callback.onError(SomeProblemException)
            }
        } ?: callback.onError(SomeProblemException)
    }
}
