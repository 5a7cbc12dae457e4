/*
 * Pairs a name with a stream id, either of which may be null.
 */
package com.taldavo.android.home.widgets.models

data class OtherCategoriesResponse(
    val name: String?,
    val streamId: Int?
)
