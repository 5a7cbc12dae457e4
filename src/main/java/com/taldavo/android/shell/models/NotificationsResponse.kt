/*
 * The notifications API response: a nullable data page with message and status, extending
 * ApiCommonResponse.
 */
package com.taldavo.android.shell.models

import com.taldavo.android.common.network.ApiCommonResponse

data class NotificationsResponse(
    val data: NotificationsListData?,
    val message: String,
    val status: String
): ApiCommonResponse()
