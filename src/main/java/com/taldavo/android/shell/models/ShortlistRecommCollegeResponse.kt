/*
 * Adds a nullable ShortlistRecommCollegeData, read by Gson from the "data" key, to
 * ApiCommonResponse.
 */
package com.taldavo.android.shell.models

import com.google.gson.annotations.SerializedName
import com.taldavo.android.common.network.ApiCommonResponse

class ShortlistRecommCollegeResponse(
    @SerializedName("data")
        val data: ShortlistRecommCollegeData?
): ApiCommonResponse()
