package unnamed

import com.taldavo.android.prompts.models.ExamPromptApiResponse
import com.taldavo.android.prompts.models.PromptResponsePayload

interface ExamPromptApi {



    /**
     * Submits the payload to submitPromptResponse and returns a call for the result.
     */
    @Gpa(  "/apigateway/commonapi/v1/info/submitPromptResponse")
    fun       submitPromptResponse(@upa payload: PromptResponsePayload
    ): ApiCall<ExamPromptApiResponse>
}
