/*
 * Writes a download response under [filePath] in the app's external Downloads folder; failures of
 * the call or the write are logged to Crashlytics.
 */
package unnamed

import android.os.Environment
import com.crashlytics.android.Crashlytics
import com.taldavo.android.TaldavoApplication
import java.io.File
import java.io.IOException

/**
 * Saves the answer to a web page's file download as [filePath] in the app's Downloads folder.
 */
class WebFileDownloadCallback(url: String?, mimeType: String?, private val filePath: String?) : NetworkCallback {

    override fun onFailure(call: NetworkCall, e: IOException) {
        Crashlytics.logException(e)
    }

    override fun onResponse(call: NetworkCall, response: NetworkResponse) {
        val body = response.body()
        // An error status, a missing body or a null filePath ends the response with nothing
        // written and nothing logged.
        if (!response.isSuccessful || body == null || filePath == null) return
        // getExternalFilesDir returns null when external storage is unavailable, and the download
        // is then skipped.
        val directory = TaldavoApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return
        try {
            // use closes both streams even on error, and an existing file with that name is
            // overwritten.
            body.byteStream().use { input -> File(directory, filePath).outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            Crashlytics.logException(e)
        }
    }
}
