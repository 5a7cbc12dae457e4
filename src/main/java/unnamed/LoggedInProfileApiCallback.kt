/*
 * Adapts Retrofit's profile callback to ResponseCallback: a body goes to onSuccess, and anything
 * else goes to onError.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoggedInProfileApiCallback constructor(private val callback: ResponseCallback<LoggedInProfileResponse>) :
    ApiCallback<LoggedInProfileResponse?> {
    override fun onResponse(
        call: ApiCall<LoggedInProfileResponse?>,
        response: ApiResponse<LoggedInProfileResponse?>
    ) {
        // A response without a body is reported as SomeProblemException.
        response.body()?.run {
            // Retrofit leaves body() null for non-2xx answers, so those answers also reach the
            // SomeProblemException branch.
            callback.onSuccess(this)
        } ?: callback.onError(SomeProblemException)
    }

    override fun onFailure(call: ApiCall<LoggedInProfileResponse?>, t: Throwable) {
        // Network and conversion failures pass their throwable through unchanged.
        callback.onError(t)
    }
}
