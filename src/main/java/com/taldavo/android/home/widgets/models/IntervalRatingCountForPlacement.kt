/*
 * Holds four integer rating counts, one for each JSON key from 1-2 to 4-5.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

data class IntervalRatingCountForPlacement(
    @SerializedName("1-2")
    val interValRatingCount12: Int,
    @SerializedName("2-3")
    val interValRatingCount23: Int,
    @SerializedName("3-4")
    val interValRatingCount34: Int,
    @SerializedName("4-5")
    val interValRatingCount45: Int
)
