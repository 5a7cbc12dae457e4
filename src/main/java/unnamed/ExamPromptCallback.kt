/*
 * Converts the outcome of an ExamPromptApiResponse call into a ResponseCallback of PromptInfo.
 * Transport failures pass their Throwable straight through, and a successful response with a body
 * delivers the body's data.
 */
package unnamed

import com.taldavo.android.prompts.models.ExamPromptApiResponse
import com.taldavo.android.prompts.models.PromptInfo

class ExamPromptCallback(private val listener: ResponseCallback<PromptInfo?>) : ApiCallback<ExamPromptApiResponse> {
    override fun onFailure(call: ApiCall<ExamPromptApiResponse>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(
        call: ApiCall<ExamPromptApiResponse>,
        response: ApiResponse<ExamPromptApiResponse>
    ) {
        val body = response.body()
        // A non-successful status and a missing body are both reported as the shared
        // SomeProblemException, so the HTTP code is not passed on.
        if(response.isSuccessful && body != null) {
            val data = body.data
            // A body without data still counts as success, delivered as null, so listeners must
            // handle a null PromptInfo.
            if(data != null){
                listener.onSuccess(data)
            }else {
                listener.onSuccess(null)
            }
        }
        else {
            listener.onError(SomeProblemException)
        }
    }


}
