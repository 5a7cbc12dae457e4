/*
 * Four string fields that describe one tracked web view event hit.
 */
package com.taldavo.android.common.models

data class WebViewEventTrackingModel(
    val hitType: String,
    val eventCategory: String,
    val eventAction: String,
    val eventLabel: String
)
