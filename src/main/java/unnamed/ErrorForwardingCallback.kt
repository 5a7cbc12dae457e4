/*
 * Adapts an ApiCallback to a ResponseCallback. Failures pass their throwable on, a successful
 * response is passed on whole, and an unsuccessful response becomes a generic RuntimeException.
 */
package unnamed

public class ErrorForwardingCallback(private val callback: ResponseCallback<in Any>) : ApiCallback<Any?> {
    override fun onFailure(call: ApiCall<Any?>, t: Throwable) {
        callback.onError(t);
    }

    override fun onResponse(call: ApiCall<Any?>, response: ApiResponse<Any?>) {
        if (response.isSuccessful) {
            callback.onSuccess(response);
        } else {
            callback.onError(RuntimeException("Some error occurred, please try again"))
        }
    }
}
