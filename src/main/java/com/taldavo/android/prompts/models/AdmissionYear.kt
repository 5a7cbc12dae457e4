/*
 * Holds the one admission year a user picked, as a prompt response.
 */
package com.taldavo.android.prompts.models

class AdmissionYear(
        val yearOfAdmission: Int
) : PromptResponse
