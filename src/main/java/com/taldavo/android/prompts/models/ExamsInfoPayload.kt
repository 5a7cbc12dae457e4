/*
 * Exam list that Gson builds for prompt ids 1 and 2, with a locally flag that defaults to false.
 */
package com.taldavo.android.prompts.models

class ExamsInfoPayload(
        var locally : Boolean = false
) : ArrayList<ExamInfo>(), PromptPayload, PromptResponse
