/*
 * With a null [callback], every outcome is dropped. Otherwise a 2xx non-null body goes to
 * onSuccess, an error status or empty body becomes the shared SomeProblemException, and a
 * transport failure passes as thrown.
 */
package unnamed

/** Answer of an unshortlist request, passed on to [callback] when there is one. */
class UnshortlistCallback(private val callback: ResponseCallback<Any>?) : ApiCallback<Any> {
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            callback?.onSuccess(body)
        } else {
            callback?.onError(SomeProblemException)
        }
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        callback?.onError(t)
    }
}
