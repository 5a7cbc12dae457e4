package com.taldavo.android.prompts.models

import android.content.Context

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.taldavo.android.prompts.ExamScoresPrompt
import com.taldavo.android.prompts.ExamSelectionPrompt
import com.taldavo.android.prompts.TaldavoAdmissionYearPrompt

import unnamed.PromptView

/**
 * The payload is left untyped because its shape depends on id.
 */
class PromptInfo(val id: Int, @SerializedName("payload") val promptPayload: Any?)


/**
 * Converts promptPayload of this PromptInfo into the PromptPayload type that matches its id,
 * by round-tripping it through Gson
 * @return PromptPayload the object of PromptPayload if success otherwise throw IllegalStateException()
 */
fun PromptInfo.getActualPromptPayload(): PromptPayload {
    /**
     * A null payload has no shape to convert, so it fails the same way as an unknown id.
     */
    promptPayload ?: throw IllegalStateException()
    val gson = Gson()
    return when (id) {
        // Both exam prompts share one payload shape. toJsonTree followed by fromJson turns Gson's
        // generic maps and lists into the typed class.
        1, 2 -> {
            //exam prompts
            gson.fromJson(gson.toJsonTree(promptPayload), ExamsInfoPayload::class.java)
        }
        3 -> {
            //admission year prompts
            gson.fromJson(gson.toJsonTree(promptPayload), AdmissionYearInfoPayLoad::class.java)
        }
        else -> {
            throw IllegalStateException()
        }
    }
}


/**
 * Uses the same ids as getActualPromptPayload()
 * @param: id is the id  from PromptInfo
 * @return: will return the appropriate PromptView associated with the id
 */

public fun Context.getPromptView(id: Int): PromptView<*, *> {
    // These ids must stay in step with getActualPromptPayload. Ids 1 and 2 share a payload but get
    // different views.
    return when (id) {
        1 -> {
            ExamSelectionPrompt(this)
        }
        2 -> {
            ExamScoresPrompt(this)
        }
        3 -> {
            TaldavoAdmissionYearPrompt(this)
        }
        else -> throw IllegalStateException()
    }
}
