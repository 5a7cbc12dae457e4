/*
 * Converts the outcome of an ExamPromptApiResponse call into a ResponseCallback of PromptInfo.
 * Transport failures pass their Throwable through, and a successful response with a body delivers
 * body.data unchanged, which may be null.
 */
package unnamed

import com.taldavo.android.prompts.models.ExamPromptApiResponse
import com.taldavo.android.prompts.models.PromptInfo

class ExamPromptResponseCallback(private val listener: ResponseCallback<PromptInfo?>) : ApiCallback<ExamPromptApiResponse> {
    override fun onFailure(call: ApiCall<ExamPromptApiResponse>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(
        call: ApiCall<ExamPromptApiResponse>,
        response: ApiResponse<ExamPromptApiResponse>
    ) {
        val body = response.body()
        if(response.isSuccessful && body != null) {
            listener.onSuccess(body.data)
        }
        else {
            // An unsuccessful status or an empty body becomes the generic SomeProblemException,
            // dropping the HTTP code.
            listener.onError(SomeProblemException)
        }
    }


}
