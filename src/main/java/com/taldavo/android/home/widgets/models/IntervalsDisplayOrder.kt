/*
 * Carries four display-order strings that Gson reads from a JSON object.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

/**
 * Each field takes its value from one of the JSON keys "1-2" through "4-5".
 */
data class IntervalsDisplayOrder(
    @SerializedName("1-2")
    val displayOrder12: String,
    @SerializedName("2-3")
    val displayOrder23: String,
    @SerializedName("3-4")
    val displayOrder34: String,
    @SerializedName("4-5")
    val displayOrder45: String
)
