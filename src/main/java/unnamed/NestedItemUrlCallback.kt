/*
 * Turns the API callback for a nested drawer item's URL into a ResponseCallback<String>. A
 * successful response whose body has non-null data goes to onSuccess. An unsuccessful response or
 * a null body is reported as an ApiErrorException, and a transport failure passes the original
 * Throwable to onError.
 */
package unnamed

import com.taldavo.android.shell.models.HamburgerNestedItemUrl

class NestedItemUrlCallback(val callback: ResponseCallback<String>) : ApiCallback<HamburgerNestedItemUrl> {
    override fun onResponse(
        call: ApiCall<HamburgerNestedItemUrl>,
        response: ApiResponse<HamburgerNestedItemUrl>
    ) {
        if (response.isSuccessful()) {
            response.body()?.let { body ->
                (body as HamburgerNestedItemUrl)?.data?.let { data->
                    callback.onSuccess(data)
                    return@let
                }
                // This is reached whenever the body is non-null, so the error below runs only for
                // an unsuccessful response or a null body.
                return
            }
        }
        callback.onError(ApiErrorException("404 : Request could not be processed"))
    }

    override fun onFailure(call: ApiCall<HamburgerNestedItemUrl>, t: Throwable) {
        callback.onError(t)
    }
}
