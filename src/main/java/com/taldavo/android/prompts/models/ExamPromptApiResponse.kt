/*
 * Server reply whose data carries the PromptInfo for one prompt, or null.
 */
package com.taldavo.android.prompts.models

import com.taldavo.android.common.network.ApiCommonResponse

class ExamPromptApiResponse(
    val data: PromptInfo?
) : ApiCommonResponse()
