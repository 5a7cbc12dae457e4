/*
 * Holds one local notification's title, description, ids and landing page, and Gson reads the
 * message id from the JSON key message_id.
 */
package com.taldavo.android.shell.model

import com.google.gson.annotations.SerializedName

data class LocalNotificationMessage(
    val messageTitle: String,
    val messageDescription: String,
    @SerializedName("message_id") val messageId: String,
    val userId: String,
    val notificationId: String,
    val landingPage: String
)
