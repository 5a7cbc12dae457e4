package unnamed

import com.taldavo.android.prompts.models.PromptResponse

/**
 * response defaults to null, so receivers must handle a missing response.
 */
class PromptResponseEvent(
    val position: Int,
    val response: PromptResponse? = null
) : ScreenEvent()
