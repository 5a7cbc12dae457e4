/*
 * ApiCallback that ignores both responses and failures, doing nothing.
 */
package unnamed

class EmptyCallback : ApiCallback<Any> {
    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
    }

    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
    }

}
