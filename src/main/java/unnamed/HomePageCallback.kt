package unnamed

import com.taldavo.android.home.widgets.models.HomePageResponse

class HomePageCallback(private val listener: ResponseCallback<Any?>) :
    ApiCallback<HomePageResponse> {

    override fun onResponse(call: ApiCall<HomePageResponse>, response: ApiResponse<HomePageResponse>) {
        if (response.isSuccessful) {
            // A successful response reaches onSuccess only when both the body and its data are
            // non-null; otherwise it is reported as an unsuccessful one.
            if (response.body() != null && response.body()!!.data != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onError(NullPointerException("some error occurred, please try again"))
            }
        } else {
            // Unsuccessful responses are reported as a generic exception, so the listener has one
            // failure path.
            listener.onError(NullPointerException("some error occurred, please try again"))
        }
    }

    override fun onFailure(call: ApiCall<HomePageResponse>, t: Throwable) {
        listener.onError(t)
    }
}
