/*
 * Adapts a Retrofit Callback to a ResponseCallback. A transport failure goes to onError, and every
 * HTTP response, error statuses included, goes to onSuccess as the whole Response object.
 */
package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DelegatingCallback(private val delegate: ResponseCallback)
    : Callback<Any> {

    override fun onFailure(call: Call<Any>,
                           t: Throwable) {
        delegate.onError(t)
    }

    override fun onResponse(call: Call<Any>,
                            response: Response<Any>) {
        delegate.onSuccess(response)
    }
}
