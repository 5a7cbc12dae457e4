/*
 * Data class that pairs a user id with a notification's id and type.
 */
package com.taldavo.android.notification

data class NotificationTrackingDataModel(
    val userId: Int,
    val notificationId: String,
    val typeOfNotification: String
)
