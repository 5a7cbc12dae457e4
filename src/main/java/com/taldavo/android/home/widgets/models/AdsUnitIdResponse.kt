/*
 * Gson model that reads the JSON field ads_unit_id into adUnitId.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

data class AdsUnitIdResponse (
    @SerializedName("ads_unit_id")
    val adUnitId : String
)
