/*
 * Bundles three nullable counts with a nullable URL and display name.
 */
package com.taldavo.android.shell.models

data class ChpWidgetData(
    val courseCount: Int?, val instituteCount: Int?,
    val examCount: Int?, val chpUrl: String?,
    val displayName: String?
)
