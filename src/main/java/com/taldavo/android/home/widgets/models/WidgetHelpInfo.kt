/*
 * Holds one widget's help text, filled by Gson from the JSON keys widget_id, title and summary.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

data class WidgetHelpInfo(
    @SerializedName("widget_id")
    val widgetId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("summary")
    val summary: String,
)
