/*
 * Turns incoming Firebase data messages into system notifications that open the app when tapped,
 * and passes new push tokens on for registration. In onMessageReceived the data map is parsed into
 * a LocalNotificationMessage. Its fields become ShellActivity extras, the Intent is wrapped in a
 * PendingIntent, and a notification on the app's channel is posted with that PendingIntent as its
 * tap action. onNewToken stores the token, clears its sent flag and hands it to the registrar, or
 * reports a missing token when none arrives.
 */
package com.taldavo.android.fcm

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.crashlytics.android.Crashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.model.LocalNotificationMessage
import kotlin.random.Random
import unnamed.AppConstants
import unnamed.AppPreferences
import unnamed.PushTokenRegistrar
import unnamed.preferences
import unnamed.pushTokenRegistrar

class TaldavoFirebaseMessagingService : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage != null) {
            val gson = Gson()
            val data: Map<String, String>? = remoteMessage.data
            if (data != null) {
                val intent = Intent(this.applicationContext, ShellActivity::class.java)
                var message: LocalNotificationMessage?
                try {
                    // The string map is written out as JSON and read back so that Gson can bind
                    // its keys to the model's fields. A parse failure is logged to Crashlytics and
                    // leaves message null.
                    message = gson.fromJson(gson.toJson(data), LocalNotificationMessage::class.java)
                } catch (e: Exception) {
                    message = null
                    Crashlytics.logException(e)
                }
                // Only a parsed message produces a notification. A null remote message, null data
                // or a failed parse posts nothing.
                if (message != null) {
                    intent.putExtra("userId", message.userId)
                    intent.putExtra("onClicked", true)
                    intent.putExtra("notificationId", message.notificationId)
                    intent.putExtra(ShellActivity.landingPageKey(), message.landingPage)
                    // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK
                    // drops the existing task, so ShellActivity starts fresh with these extras.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The notification's id is its PendingIntent's request code, so each
                    // notification on screen keeps its own message's extras.
                    // The id is drawn from 0..99999, and a repeated id replaces the notification
                    // already shown under it.
                    val notificationId = Random.nextInt(100000)
                    // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with
                    // the same request code, so a reused id opens with the newest message's data.
                    val pendingIntent =
                        PendingIntent.getActivity(this.applicationContext,
                            notificationId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT)
                    val notificationPoster = NotificationManagerCompat.from(this)
                    val notificationBuilder =
                        NotificationCompat.Builder(this.applicationContext,
                            AppConstants.accessor.channelId())
                    notificationBuilder.setSmallIcon(R.drawable.notification_white)
                        .setContentTitle(message.messageTitle)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setColorized(true)
                        .setLargeIcon(BitmapFactory.decodeResource(this.applicationContext.resources,
                            R.drawable.notification_icon))
                        .setColor(ContextCompat.getColor(this.applicationContext,
                            R.color.primary_color))
                        .setContentText(HtmlCompat.fromHtml(message.messageDescription.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .setStyle(NotificationCompat.BigTextStyle().bigText(HtmlCompat.fromHtml(message.messageDescription.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)))
                        .setContentIntent(pendingIntent)
                    notificationPoster.notify(notificationId,
                        notificationBuilder.build())
                }
            }
        }
    }

    /**
     * The token is saved and marked as not sent before registerToken runs, so the stored token
     * counts as unsent until the sent flag is set again.
     */
    override fun onNewToken(regId: String?) {
        if (regId != null) {
            val preferences =
                TaldavoApplication.getInstance().getComponent().preferences() as AppPreferences
            preferences.saveToken(regId)
            preferences.setTokenSent(false)
            val pushTokenRegistrar =
                TaldavoApplication.getInstance().getComponent().pushTokenRegistrar().value
            pushTokenRegistrar.registerToken(regId)
        } else {
            // With no token, only the registrar's onTokenMissing is called, and the stored
            // preferences are left as they were.
            val pushTokenRegistrar =
                TaldavoApplication.getInstance().getComponent().pushTokenRegistrar().value
            pushTokenRegistrar.onTokenMissing()
        }
    }
}
