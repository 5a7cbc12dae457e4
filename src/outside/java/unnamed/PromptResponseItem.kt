package unnamed

import com.taldavo.android.prompts.models.PromptResponse

/**
 * Event pairing a prompt response with its integer type.
 */
public class PromptResponseItem(
    private val type: Int,
    private val response: PromptResponse)
    : ScreenEvent() {

    public fun getType(): Int {
        return type
    }

    public fun getResponse(): PromptResponse {
        return response
    }
}
