/*
 * Describes one notification button with an optional landing URL, a title and an integer type.
 */
package com.taldavo.android.shell.models

data class NotificationButtonCTA(
    val landingUrl: String?,
    val title: String,
    val type: Int
)
