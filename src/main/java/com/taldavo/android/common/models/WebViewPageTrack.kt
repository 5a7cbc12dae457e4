/*
 * Wraps a list of page tracking entries under one data field.
 */
package com.taldavo.android.common.models

data class WebViewPageTrack(
    val  data:List<WebViewTrackingModel>
)
