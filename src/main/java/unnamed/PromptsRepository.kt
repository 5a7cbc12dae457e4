/*
 * Sends prompt answers to the exam-prompt API. Each method reads the user's saved prompt ids from
 * the config manager, puts them in a PromptResponsePayload together with the answer, and enqueues
 * the request asynchronously. The two methods differ in the leading payload number (3 or 2), in
 * whether the answer is wrapped in UserData, and in which callback class reports the PromptInfo
 * result.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptInfo
import com.taldavo.android.prompts.models.PromptResponsePayload
import com.taldavo.android.prompts.models.UserData

class PromptsRepository(private val promptsApiService: ExamPromptApi) : PromptsApiManager {

    override fun submitPrompt(userId: String, response: Any, listener: ResponseCallback<PromptInfo?>) {
        // The config manager must be an AppPreferences instance, or this cast throws
        // ClassCastException before any request is made.
        val list = ((TaldavoApplication.getInstance().component.getApplicationComponent().getConfigManager()) as AppPreferences)
            .getSavedPrompts(userId).listOfPromptsIds
        val payload = PromptResponsePayload(3,response,list)
        promptsApiService.submitPromptResponse(payload).enqueue(ExamPromptResponseCallback(listener))
    }

    override fun submitExamsInfo(
        userId: String,
        response: ExamsInfoPayload,
        listener: ResponseCallback<PromptInfo?>
    ) {
        val list = ((TaldavoApplication.getInstance().component.getApplicationComponent().getConfigManager()) as AppPreferences)
            .getSavedPrompts(userId).listOfPromptsIds
        // The exam info is wrapped in UserData, whereas submitPrompt sends its answer object as it
        // is.
        val payload = PromptResponsePayload(2,UserData(response),list)
        promptsApiService.submitPromptResponse(payload).enqueue(ExamPromptCallback(listener))
    }
}
