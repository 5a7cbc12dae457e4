/*
 * Retrofit call declaration: posts a prompt response payload as the request body and returns an
 * ApiCall of the exam prompt response.
 */
package unnamed

import com.taldavo.android.prompts.models.ExamPromptApiResponse
import com.taldavo.android.prompts.models.PromptResponsePayload
import retrofit2.http.Body
import retrofit2.http.POST

interface ExamPromptApi {



    @POST(  "/apigateway/commonapi/v1/info/submitPromptResponse")
    fun       submitPromptResponse(@Body payload: PromptResponsePayload
    ): ApiCall<ExamPromptApiResponse>
}
