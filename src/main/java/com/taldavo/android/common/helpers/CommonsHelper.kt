/*
 * Keys shared by whoever sends the download intent and the service that reads it; CHANNEL_ID
 * reuses AppConstants' default channel.
 */
package com.taldavo.android.common.helpers

import unnamed.AppConstants

/** Extras of the intent that asks DownloadServiceForPwaContent for a file, and its channel. */
object CommonsHelper {
    const val CHANNEL_ID = AppConstants.defaultNotificationChannel
    const val CONTENT_URL = "contentUrl"
    const val MIME_TYPE = "mimeType"
}
