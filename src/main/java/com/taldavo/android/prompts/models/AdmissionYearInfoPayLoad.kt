/*
 * Gson fills this list of years for prompt id 3; it is also a response.
 */
package com.taldavo.android.prompts.models

class AdmissionYearInfoPayLoad : ArrayList<Int>(), PromptPayload, PromptResponse
