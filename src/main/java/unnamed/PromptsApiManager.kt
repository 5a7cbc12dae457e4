/*
 * Both calls report through ResponseCallback<PromptInfo?>, the type PromptInfoCallback implements;
 * the first takes any answer object, the second an ExamsInfoPayload.
 */
package unnamed

import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptInfo

/** Sends the answers of the home prompts; the listener gets the next prompt, or null when none is left. */
interface PromptsApiManager {
    fun submitPrompt(userId: String, response: Any, listener: ResponseCallback<PromptInfo?>)

    fun submitExamsInfo(userId: String, response: ExamsInfoPayload, listener: ResponseCallback<PromptInfo?>)
}
