package unnamed

import com.taldavo.android.prompts.models.PromptResponse

/**
 * promptResponse defaults to null, so receivers must handle a missing response.
 */
class PromptResponseEvent(
    val position: Int,
    val promptResponse: PromptResponse? = null
) : ScreenEvent()
