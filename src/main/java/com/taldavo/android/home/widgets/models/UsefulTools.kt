/*
 * Pairs a tool key and title with a TaldavoUrl target; all three may be null.
 */
package com.taldavo.android.home.widgets.models

data class UsefulTools(
    val key: String?,
    val taldavoUrl: TaldavoUrl?,
    val title: String?
)
