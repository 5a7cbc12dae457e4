/*
 * Runs each queued download intent in turn on IntentService's worker thread: the intent's extras
 * supply a URL, save path, file name and ResultReceiver, which go to a downloader built from an
 * OkHttp request and to a DownloadCallback. The service goes foreground in onCreate with
 * notification id 1, and showDownloadNotification posts under that same id, so its updates replace
 * the foreground notification. buildNotification makes a new builder on every call and stores it
 * in notificationBuilder, so that field always holds the most recent one.
 */
package com.taldavo.android.common.downloader

import android.app.IntentService
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.os.ResultReceiver

import androidx.core.content.FileProvider

import com.crashlytics.android.Crashlytics
import com.taldavo.android.R

import java.io.File

import unnamed.AppConstants
import unnamed.DownloaderFactory
import unnamed.DownloadCallback
import okhttp3.Request as DownloadRequest
import unnamed.NotificationBuilder
import unnamed.NotificationPoster
import unnamed.fileSavingPathKey
import unnamed.fileUrlKey
import unnamed.notificationChannelId
import unnamed.resultReceiverKey

class FileDownloadService : IntentService("FileDownloaderService") {

    var notificationBuilder: NotificationBuilder? = null

    override fun onCreate() {
        startForeground(
            1,
            buildNotification(getString(R.string.download_in_progress))?.build()
        )
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored.
        intent?.let {
            try {
                // getStringExtra gives null for any absent key, so each of these values may be
                // null.
                val fileName = intent.getStringExtra("fileName")
                val fileUrl = intent.getStringExtra(AppConstants.accessor.fileUrlKey())
                val fileSavingPath = intent.getStringExtra(AppConstants.accessor.fileSavingPathKey())
                // If the extra is missing or isn't a ResultReceiver, this cast throws and the
                // outer catch logs it.
                val receiver = intent.getParcelableExtra<Parcelable>(
                    AppConstants.accessor.resultReceiverKey()
                ) as ResultReceiver

                // OkHttp throws for a URL it can't parse, which also ends in the outer catch.
                val downloader = DownloaderFactory().createDownloader(
                    DownloadRequest.Builder()
                        .url(fileUrl)
                        .build()
                )

                // The inner catch logs failures from download itself, and the outer catch logs
                // setup failures. Either way handling of this intent ends, and nothing is sent to
                // the receiver here.
                try {
                    downloader.download(
                        DownloadCallback(
                            receiver,
                            fileUrl,
                            fileSavingPath,
                            fileName,
                            this,
                            intent
                        )
                    )
                } catch (exception: Exception) {
                    Crashlytics.logException(exception)
                }

            } catch (exception: Exception) {
                Crashlytics.logException(exception)
            }
        }
    }


    /**
     * Looks for fileName in the app-specific Downloads folder; for example, "report.pdf" gives
     * <downloads>/report.pdf. If that file exists, tapping the notification opens it as a PDF
     * through the FileProvider authority.
     */
    fun showDownloadNotification(
        progress: Int,
        max: Int,
        message: String,
        isOngoing: Boolean,
        fileName: String = "",
        description: String = ""
    ) {
        var intent: Intent? = null
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // notification has no tap action.
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
            val path = File("" + it.toString())
            val file = File(path, "/" + fileName)
            if (file.exists()) {
                val uri: Uri = FileProvider.getUriForFile(
                    this,
                    "com.taldavo.android.provider",
                    file
                )
                // The !! is needed because intent is a local var changed inside a lambda, which
                // rules out smart casts.
                intent = Intent(Intent.ACTION_VIEW)
                intent!!.setDataAndType(uri, "application/pdf")
                intent!!.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent!!.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            }
        }

        val notificationManager = NotificationPoster(applicationContext)

        val builder = buildNotification(message)
        // isOngoing replaces the ongoing flag that buildNotification always sets to true.
        builder?.setFlag(Notification.FLAG_ONGOING_EVENT, isOngoing)

        intent?.let {
            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent
            // slot, and the newest file intent replaces the old one.
            val pendingIntent =
                PendingIntent.getActivity(applicationContext, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder?.setContentIntent(pendingIntent)
        }

        builder?.build()?.let {
            notificationManager.notify(1, it)
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Builds a low-priority notification titled with the download string. Both auto-cancel and
     * ongoing are set; callers may clear ongoing afterwards.
     */
    fun buildNotification(message: String): NotificationBuilder? {
        notificationBuilder = NotificationBuilder(this, AppConstants.accessor.notificationChannelId())
        notificationBuilder?.setContentTitle(getString(R.string.download))
        notificationBuilder?.setContentText(message)
        notificationBuilder?.let {
            it.priority = Notification.PRIORITY_LOW
            it.setSmallIcon(R.drawable.notification_icon)
            it.setFlag(Notification.FLAG_AUTO_CANCEL, true)
            it.setFlag(Notification.FLAG_ONGOING_EVENT, true)
        }
        return notificationBuilder
    }


}
