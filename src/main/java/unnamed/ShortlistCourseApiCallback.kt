/*
 * Both callbacks are empty, so the response, its status and any transport failure are all dropped
 * without effect.
 */
package unnamed

/**
 * The response to a course shortlist is not read; the institute shortlist before it has already
 * succeeded.
 */
class ShortlistCourseApiCallback : ApiCallback<Any> {
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
    }
}
