/*
 * Extends ApiCommonResponse with a single nullable data field of type Data.
 */
package com.taldavo.android.home.widgets.models

import com.taldavo.android.common.network.ApiCommonResponse

data class HomePageResponse(
    val data: Data?
): ApiCommonResponse()
