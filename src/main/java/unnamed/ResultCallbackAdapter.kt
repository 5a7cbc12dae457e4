/*
 * Only a 2xx response with a non-null body reaches onSuccess. An error status or a missing body
 * gives the shared SomeProblemException, and a transport failure passes its own throwable.
 */
package unnamed

/** Hands a call's body to the handler, or the failure when no body came. */
class ResultCallbackAdapter<T>(private val handler: ResponseCallback<T>) : ApiCallback<T> {
    override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) handler.onSuccess(body) else handler.onError(SomeProblemException)
    }

    override fun onFailure(call: ApiCall<T>, t: Throwable) {
        handler.onError(t)
    }
}
