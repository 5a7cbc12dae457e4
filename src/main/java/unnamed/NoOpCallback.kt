/*
 * ApiCallback whose failure and response handlers both do nothing.
 */
package unnamed

class NoOpCallback : ApiCallback<Any> {

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {}
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {}
}
