/*
 * Builds a Base64 string of JSON request parameters from a menu item's metadata.
 */
package com.taldavo.android.shell.models

import android.util.Base64
import com.google.gson.Gson
import unnamed.AppConstants
import unnamed.specializationType
import unnamed.subStreamType

class MetaInfo {
    var baseUrl: String? = null
    var id: Int? = null
    var type: String? = null
    var streamId: String? = null

    /**
     * Always puts cityId "1" in the map and adds streamId when it is present. It adds id under a
     * key chosen by type, but only when both type and id are non-null.
     */
    fun toEncodedParams(): String {
        val cityId = "1"
        val mapOfParams = HashMap<String, Any>(3)
        mapOfParams["cityId"] = cityId
        streamId?.let { streamId ->
            mapOfParams["streamId"] = streamId
        }
        type?.let { type ->
            id?.let { id ->
                when (type) {
                    // Only specializationType maps to specializationId, while subStreamType and
                    // any other type fall back to substreamId.
                    AppConstants.specializationType -> mapOfParams["specializationId"] = id
                    AppConstants.subStreamType -> mapOfParams["substreamId"] = id
                    else -> mapOfParams["substreamId"] = id
                }
            }
        }
        val gsonStr: String = com.google.gson.Gson().toJson(mapOfParams)
        val gsonByteArray: ByteArray = gsonStr.toByteArray(Charsets.UTF_8)
        // With the DEFAULT flag, the encoded output contains line breaks, including a trailing
        // newline.
        return android.util.Base64.encodeToString(gsonByteArray, android.util.Base64.DEFAULT)
    }
}
