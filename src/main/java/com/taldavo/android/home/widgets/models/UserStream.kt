/*
 * Names a stream, with an optional numeric stream id that may be null.
 */
package com.taldavo.android.home.widgets.models

data class UserStream(
    val name: String,
    val streamId: Int?,
)
