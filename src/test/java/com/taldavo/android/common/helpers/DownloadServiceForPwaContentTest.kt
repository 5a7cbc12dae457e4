/*
 * Checks the web view's own download path. A download started on the hosted page's WebView must
 * start DownloadServiceForPwaContent. Running that service must write the file named in
 * Content-Disposition to the app's Downloads folder.
 */
package com.taldavo.android.common.helpers

import android.os.Environment
import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.TestBackend
import com.taldavo.android.WebTestSupport
import com.taldavo.android.WebTestSupport.app
import com.taldavo.android.awaitMain
import com.taldavo.android.webview.WebviewPageFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadServiceForPwaContentTest {

    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun aFileThatTheWebPageDownloadsIsSavedByTheService() {
        val webView = WebTestSupport.host(WebviewPageFragment()).requireView().findViewById<WebView>(R.id.webview)
        // The arguments follow DownloadListener's order: url, user agent, content disposition,
        // mime type and length.
        shadowOf(webView).downloadListener.onDownloadStart(backend.server.baseUrl() + "/files/syllabus.pdf", "",
            "attachment; filename=\"syllabus.pdf\"", "application/pdf", 8)

        val intent = shadowOf(app).nextStartedService
        assertEquals(DownloadServiceForPwaContent::class.java.name, intent.component!!.className)
        Robolectric.buildIntentService(DownloadServiceForPwaContent::class.java, intent).create().handleIntent()

        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "syllabus.pdf")
        // Waits until at least four bytes exist. Those first four bytes must then read "%PDF".
        awaitMain("the saved file") { file.length() >= 4 }
        assertEquals("%PDF", String(file.readBytes().copyOf(4)))
    }
}
