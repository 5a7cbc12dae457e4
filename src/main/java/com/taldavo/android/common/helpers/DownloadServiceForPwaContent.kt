/*
 * Background service that turns each incoming intent carrying a file name, content URL and MIME
 * type into an asynchronous HTTP download. onCreate builds an ongoing low-priority notification
 * and puts the service in the foreground before any intent is handled. onHandleIntent then reads
 * the extras and hands them to WebFileDownloadCallback, which receives the response.
 */
package com.taldavo.android.common.helpers

import android.app.IntentService
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat

import com.taldavo.android.R

import okhttp3.OkHttpClient
import okhttp3.Request

import unnamed.WebFileDownloadCallback

class DownloadServiceForPwaContent : IntentService("WebViewFileDownloaderService") {

    /**
     * Set once in onCreate and stays null until then.
     */
    var notificationBuilder: NotificationCompat.Builder? = null

    override fun onCreate() {
        super.onCreate()
        val message = getString(R.string.download_in_progress)
        notificationBuilder =
            NotificationCompat.Builder(this, CommonsHelper.CHANNEL_ID).apply {
                setContentTitle(getString(R.string.download))
                setContentText(message)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setSmallIcon(R.drawable.notification_icon)
                setAutoCancel(true)
                setOngoing(true)
            }
        // The fixed id 1 means every run of this service shows the same notification slot.
        startForeground(1, notificationBuilder?.build())
    }

    public override fun onHandleIntent(intent: Intent?) {
        Log.d(javaClass.simpleName, "webViewDownload$intent")
        // A null intent is logged above and then dropped without a download.
        intent ?: return
        try {
            val fileName = intent.getStringExtra("fileName")
            val url = intent.getStringExtra(CommonsHelper.CONTENT_URL)
            val mimeType = intent.getStringExtra(CommonsHelper.MIME_TYPE)
            val request = Request.Builder().url(url).build()
            // enqueue returns at once, and OkHttp's own threads pass the response to the callback,
            // so this method does not wait for the file.
            OkHttpClient()
                .newCall(request)
                .enqueue(WebFileDownloadCallback(url, mimeType, fileName))
        } catch (ex: Exception) {
            // Failures while starting the download are ignored
        }
    }
}
