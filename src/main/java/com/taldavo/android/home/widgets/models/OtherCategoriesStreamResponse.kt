/*
 * Combines a status, a stream-url payload and a message that defaults to null.
 */
package com.taldavo.android.home.widgets.models

data class OtherCategoriesStreamResponse(
    val status: String?,
    val data: OtherCategoriesStreamUrl,
    val message: String? = null
)
