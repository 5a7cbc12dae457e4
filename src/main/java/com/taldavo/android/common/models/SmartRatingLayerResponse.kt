/*
 * Serializable rating-layer settings mapped by Gson, whose JSON keys differ from the property
 * names. A missing key leaves the value false, null or an empty list.
 */
package com.taldavo.android.common.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SmartRatingLayerResponse: Serializable {
    @SerializedName("showRatingLayer")
    var shouldShowSmartRatingLayer: Boolean = false

    @SerializedName("smartRatingLayerText")
    var smartRatingLayerMessage: String? = null

    @SerializedName("ratingLayerDaysInterval")
    var daysInterval: List<Int> = arrayListOf()
}
