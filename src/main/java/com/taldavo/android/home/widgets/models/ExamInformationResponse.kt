/*
 * Carries a title, description and display flag, all declared non-nullable.
 */
package com.taldavo.android.home.widgets.models

data class ExamInformationResponse(
    val description: String,
    val display: Boolean,
    val title: String
)
