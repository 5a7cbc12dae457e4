/*
 * Turns an ApiCallback for notifications into a ResponseCallback. A successful response with a
 * body goes to onSuccess. An error status, a missing body or a failed call goes to onError.
 */
package unnamed

import com.taldavo.android.shell.models.NotificationsResponse

class NotificationsCallback(
    private val callback: ResponseCallback<NotificationsResponse>
) : ApiCallback<NotificationsResponse> {
    override fun onResponse(
        call: ApiCall<NotificationsResponse>,
        response: ApiResponse<NotificationsResponse>
    ) {
        if (response.isSuccessful &&
            response.body() != null
        ) {
            callback.onSuccess(response.body()!!)
        } else {
            // An error status and a null body both map to the same SomeProblemException, so the
            // caller can't tell them apart.
            callback.onError(SomeProblemException)
        }
    }

    override fun onFailure(
        call: ApiCall<NotificationsResponse>,
        t: Throwable
    ) {
        callback.onError(t)
    }

}
