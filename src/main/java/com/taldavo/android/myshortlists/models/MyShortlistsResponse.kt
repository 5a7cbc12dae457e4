/*
 * Network response that adds a nullable MyShortlistsData payload to ApiCommonResponse.
 */
package com.taldavo.android.myshortlists.models

import com.taldavo.android.common.network.ApiCommonResponse

class MyShortlistsResponse(
    val data: MyShortlistsData?
) : ApiCommonResponse()
