/*
 * Holds one item's location, college count and page URL, plus an optional image URL.
 */
package com.taldavo.android.shell.models

data class CtpWidgetData(
    val ctpWidgetItemLocation: String,
    val ctpWidgetItemCollegeCount: Int,
    val ctpPageUrl: String,
    val imageUrl: String?
)
