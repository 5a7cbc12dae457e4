/*
 * Pairs a section title with the notifications listed under it.
 */
package com.taldavo.android.shell.models

data class NotificationsResponseType(
        val title: String,
        val notifications: List<NotificationsItemResponse>
)
