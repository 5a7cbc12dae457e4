/*
 * A screen event carrying an integer type and an optional prompt response.
 */
package unnamed

import com.taldavo.android.prompts.models.PromptResponse

public class PromptResponseItem(
    val type: Int,
    val response: PromptResponse?)
    : ScreenEvent()
