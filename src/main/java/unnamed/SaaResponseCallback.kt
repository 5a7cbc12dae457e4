package unnamed

class SaaResponseCallback(private val listener: ResponseCallback<ApiResponseWrapper>) : ApiCallback<ApiResponseWrapper> {

    override fun onFailure(call: ApiCall<ApiResponseWrapper>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(
        call: ApiCall<ApiResponseWrapper>,
        response: ApiResponse<ApiResponseWrapper>
    ) {
        // A null body, as an error status gives, is reported as SomeProblemException.
        response.body()?.let {
            listener.onSuccess(it)
        } ?: listener.onError(SomeProblemException)
    }
}
