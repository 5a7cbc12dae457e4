/*
 * Writes a successful download response to a file and reports each stage to the result receiver by
 * code. Code 0 means data started, 1 carries an initial progress of 0, 2 carries the URL and title
 * on completion, and 3 means failure. The download service shows a running notification once data
 * arrives and a completion notification at the end. Network failures, unsuccessful responses and
 * I/O errors all end in code 3.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.taldavo.android.common.downloader.FileDownloadService
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException

class DownloadCallback(val resultReceiver: ResultReceiver,
                       val fileUrl: String?,
                       val fileSavingPath: String?,
                       val fileName: String?,
                       val downloadService: FileDownloadService,
                       intent: Intent?) : NetworkCallback {

    /**
     * This failure path sends code 3 with an empty bundle, so the receiver gets no FILE_URL here.
     */
    override fun onFailure(networkCall: NetworkCall, ex: IOException) {
        Log.d(javaClass.simpleName, "ExceptionOfDownloadFailed" + ex)
        resultReceiver.send(3, Bundle())
        Crashlytics.logException(ex)
    }

    override fun onResponse(networkCall: NetworkCall, response: NetworkResponse) {
        if (!response.isSuccessful()) {
            val bundle = Bundle()
            bundle.putString("FILE_URL", fileUrl)
            resultReceiver.send(3, bundle)
            return
        }
        response.body()?.contentLength()
        var input: BufferedInputStream? = null
        var output: FileOutputStream? = null
        try {
            input = BufferedInputStream(response.body()?.byteStream())
            // fileSavingPath and fileName are required here; a null throws NullPointerException,
            // which the IOException catch below does not handle.
            val pdfFile = AppUtils.createFile(fileSavingPath!!, fileName!!)
            output = FileOutputStream(pdfFile)
            val data = ByteArray(4096)
            var total: Long = 0
            var count = input.read(data)
            // Start and progress signals go out only if the first read returns data; an empty body
            // skips them but still reports code 2.
            if (count != -1) {
                resultReceiver.send(0, Bundle())
                val progressData = Bundle()
                progressData.putInt(AppConstants.notificationTexts.getProgressKey(), 0)
                resultReceiver.send(1, progressData)
                downloadService.showDownloadNotification(100,
                            0, AppConstants.notificationTexts.getDownloadRunningMsg(), true, fileName
                )
            }
            var progressString: Long
            // Copies the body in chunks of at most 4096 bytes until read returns -1, and total
            // sums the bytes written.
            while (count != -1) {
                total = total + count
                AppConstants.notificationTexts.getProgressKey()
                progressString = total * 100 / 100
                output.write(data, 0, count)
                count = input.read(data)
            }
            val resultData = Bundle()
            resultData.putString("FILE_URL", fileUrl)
            resultData.putString("FILE_TITLE", fileName)
            resultReceiver.send(2, resultData)
            downloadService.showDownloadNotification(0,
                        0,
                        AppConstants.notificationTexts.getDownloadCompletionMsg(),
                        false,
                        fileName,
                        fileSavingPath
            )
        } catch (ex: IOException) {
            Log.d(javaClass.simpleName, "ExceptionOfDownloadFailed" + ex)
            val bundle = Bundle()
            bundle.putString("FILE_URL", fileUrl)
            resultReceiver.send(3, bundle)
            Crashlytics.logException(ex)
        } finally {
            try {
                output?.flush()
                output?.close()
            } catch (ex: Exception) {
                Crashlytics.logException(ex)
            }

            try {
                input?.close()
            } catch (ex: Exception) {
                Crashlytics.logException(ex)
            }

        }
    }
}
