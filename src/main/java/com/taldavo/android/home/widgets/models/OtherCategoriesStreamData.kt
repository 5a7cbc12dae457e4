/*
 * Wraps a single stream id, which may be null.
 */
package com.taldavo.android.home.widgets.models

data class OtherCategoriesStreamData(
    val streamId: Int?
)
