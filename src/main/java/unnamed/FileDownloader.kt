/*
 * Starts file downloads in FileDownloadService and relays the service's results back to a progress
 * listener. startDownload packs the name, URL, save path and a DownloadResultReceiver into an
 * Intent and starts the service, using the foreground form on Android O and later. The service
 * reports through result codes, which onReceiveResult maps to the listener's start, progress,
 * completed and failed callbacks. The receiver is kept in a field and shared by consecutive
 * downloads that pass the same listener.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import com.taldavo.android.common.downloader.FileDownloadService

class FileDownloader(val context: Context) : FileDownloaderContract {
    private var resultReceiver: DownloadResultReceiver? = null


    override fun startDownload(
        fileName: String,
        fileUrl: String,
        savingPath: String,
        fileDownloadProgressListener: FileDownloadProgressListener
    ) {
        // The receiver is reused for later downloads only while they come with the same listener.
        if (resultReceiver?.listener !== fileDownloadProgressListener) {
            // The no-argument Handler binds to the calling thread's Looper, so callbacks run on
            // the thread that created this receiver, which must have a Looper.
            resultReceiver = DownloadResultReceiver(context, Handler(), fileDownloadProgressListener)
        }
        val intent = Intent(context, FileDownloadService::class.java).apply {
            putExtra("fileName", fileName)
            putExtra(AppConstants.fileUrlKey, fileUrl)
            putExtra(AppConstants.savePathKey, savingPath)
            putExtra(AppConstants.receiverKey, resultReceiver)

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    class DownloadResultReceiver(
        context: Context,
        handler: Handler,
        val listener: FileDownloadProgressListener
    ) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            // Result codes other than 0 to 3 are ignored.
            when (resultCode) {
                0 -> listener.onDownloadStarting()
                1 -> {
                    // Bundle.getInt yields 0 for a missing key, so only a null bundle skips the
                    // progress callback.
                    val progress = resultData?.getInt(AppConstants.progressKey)
                    if (progress != null) {
                        listener.onDownloadProgress(progress)
                    }
                }
                2 -> {
                    Log.d(javaClass.simpleName, "FileCompleted")
                    val fileUrl: String? = resultData?.getString("FILE_URL")
                    val filenName: String? = resultData?.getString("FILE_TITLE")
                    if (fileUrl != null && filenName != null) {
                        listener.onDownloadCompleted(filenName, filenName)
                    }
                }
                3 -> {
                    // Code 3 forwards the string stored under FILE_URL to onDownloadFailed;
                    // nothing is reported when that string is missing.
                    val error: String? = resultData?.getString("FILE_URL")
                    if (error != null) {
                        listener.onDownloadFailed(error)
                    }
                }
            }
        }

    }
}
