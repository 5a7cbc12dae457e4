/*
 * Holds the display names for rating ids 1 through 10, read by Gson from a JSON object keyed by
 * the strings "1" to "10".
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null in Kotlin, but Gson fills them by reflection, so a missing key leaves
 * one null.
 */
data class RatingIdToDisplayNameMapping(
        @SerializedName("1")
        val RatingId1: String,
        @SerializedName("2")
        val RatingId2: String,
        @SerializedName("3")
        val RatingId3: String,
        @SerializedName("4")
        val RatingId4: String,
        @SerializedName("5")
        val RatingId5: String,
        @SerializedName("6")
        val RatingId6: String,
        @SerializedName("7")
        val RatingId7: String,
        @SerializedName("8")
        val RatingId8: String,
        @SerializedName("9")
        val RatingId9: String,
        @SerializedName("10")
        val RatingId10: String
)
