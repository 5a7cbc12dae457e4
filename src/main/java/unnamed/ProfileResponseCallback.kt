/*
 * Turns the API callback into a plain lambda that takes the response body.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

/**
 * Hands the body of the reset password answer to [callback]; a failed call or an answer without
 * a body reaches no one.
 */
class ProfileResponseCallback(private val callback: (LoggedInProfileResponse) -> Unit) : ApiCallback<LoggedInProfileResponse> {
    override fun onResponse(call: ApiCall<LoggedInProfileResponse>, response: ApiResponse<LoggedInProfileResponse>) {
        // isSuccessful is not checked: the lambda runs for any response whose body is non-null, so
        // the receiver checks responseCode.
        response.body()?.let(callback)
    }

    /**
     * Empty, so a transport failure ends here with no callback.
     */
    override fun onFailure(call: ApiCall<LoggedInProfileResponse>, t: Throwable) {
    }
}
