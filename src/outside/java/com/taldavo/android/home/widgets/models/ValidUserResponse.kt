/*
 * Gson-parsed response with a status, two counts, and a nullable user record read from the JSON
 * key data.
 */
package com.taldavo.android.home.widgets.models

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidUserResponse (
    val status: String,
    @SerializedName("data")
    val data: UserData?,
    val shortListCount: Int,
    val notificationCount: Int
)
