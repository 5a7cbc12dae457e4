/*
 * Holds one notification from the server: its subject, body, send time, read flag and ids, plus an
 * optional landing URL and buttons.
 */
package com.taldavo.android.shell.models

data class NotificationsItemResponse(
    val ctas: List<NotificationButtonCTA>?,
    val landingUrl: String?,
    val notificationBody: String,
    val notificationId: String,
    val notificationSubject: String,
    val readStatus: Boolean,
    val sendTime: String,
    val userId: Int
)
