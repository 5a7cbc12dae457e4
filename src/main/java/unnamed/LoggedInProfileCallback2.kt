package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoggedInProfileCallback2 constructor(private val callback: ResponseCallback<LoggedInProfileResponse>) :
    ApiCallback<LoggedInProfileResponse?> {
    override fun onResponse(
        call: ApiCall<LoggedInProfileResponse?>,
        response: ApiResponse<LoggedInProfileResponse?>
    ) {
        // A response without a body calls neither onSuccess nor onError, so the caller gets no
        // result.
        response.body?.run {
            callback.onSuccess(this)
        }
    }

    override fun onFailure(call: ApiCall<LoggedInProfileResponse?>, t: Throwable) {
        callback.onError(t)
    }
}
