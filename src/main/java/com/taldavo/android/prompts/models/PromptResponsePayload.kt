/*
 * Sends a prompt id as promptType, with user data and excluded prompt ids.
 */
package com.taldavo.android.prompts.models

import com.google.gson.annotations.SerializedName

class PromptResponsePayload(
        @SerializedName("promptType") var id: Int,
        var userData: Any,
        var excludedPrompts : List<Int>
)
