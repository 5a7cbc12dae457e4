/*
 * Serializable error entry mapped by Gson: a message and a field name, each null when the JSON
 * leaves it out.
 */
package com.taldavo.android.common.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ErrorInfo : Serializable {
    @SerializedName("errorMessage")
    var errorMessage: String? = null

    @SerializedName("field")
    var field: String? = null
}
