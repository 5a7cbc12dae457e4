package unnamed

class SaaResponseCallback(private val listener: ResponseCallback<ApiResponseWrapper>) : ApiCallback<ApiResponseWrapper> {

    override fun onFailure(call: ApiCall<ApiResponseWrapper>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(
        call: ApiCall<ApiResponseWrapper>,
        response: ApiResponse<ApiResponseWrapper>
    ) {
        // A null body calls neither onSuccess nor onError; the status code is not checked.
        response.body()?.let {
            listener.onSuccess(it)
        }
    }
}
