/*
 * Pairs a hit type with a page string for one tracking entry.
 */
package com.taldavo.android.common.models

data class WebViewTrackingModel(
    val hitType: String,
    val page: String
)
