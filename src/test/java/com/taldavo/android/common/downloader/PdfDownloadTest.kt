/*
 * Drives a page download under Robolectric, from the JavaScript bridge to the saved file.
 * downloadFromPage hosts a WebviewPageFragment, sends a file description through
 * downloadFileInApp, checks that FileDownloadService is the service started, and runs that service
 * on this thread. Each test then polls the pdf_table rows until the expected status appears. It
 * also checks the file, notification and toast that go with that status.
 */
package com.taldavo.android.common.downloader

import android.app.NotificationManager
import android.os.Environment
import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.TestBackend
import com.taldavo.android.WebTestSupport
import com.taldavo.android.WebTestSupport.app
import com.taldavo.android.awaitMain
import com.taldavo.android.webview.WebviewPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The page's downloadFileInApp bridge call through PdfDownloadPresenter, FileDownloader and FileDownloadService. */
@RunWith(RobolectricTestRunner::class)
class PdfDownloadTest {

    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    /** Asks for [title] at [url] as a page does, then runs the download service it starts. */
    private fun downloadFromPage(title: String, url: String) {
        // The first test expects this value on the saved row.
        app.component.getConfigManager().putString("userId", "11")
        val fragment = WebTestSupport.host(WebviewPageFragment())
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)
        val json = """{"fileUrl":"$url","title":"$title","pageType":"brochure","pageTypeLabel":"Brochure"}"""
        WebTestSupport.callBridge(webView, "downloadFileInApp", json)
        WebTestSupport.idle()
        // nextStartedService removes the intent it returns, so each download takes only its own
        // start.
        val started = shadowOf(app).nextStartedService
        assertEquals(FileDownloadService::class.java.name, started.component?.className)
        // handleIntent runs the service's work on this thread, so the file exists when this
        // returns. The row update is still awaited in the tests.
        Robolectric.buildIntentService(FileDownloadService::class.java, started).create().handleIntent()
    }

    @Test
    fun aPagesPdfIsSavedUnderDownloadsAndItsRowEndsCompleted() {
        val title = "Engineering brochure.pdf"
        downloadFromPage(title, backend.server.baseUrl() + "/files/engineering-brochure.pdf")

        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title)
        // Any non-empty file counts; its content is not compared.
        assertTrue(file.length() > 0)
        awaitMain("the completed row") {
            val row = WebTestSupport.pdfRows().singleOrNull { it.title == title }
            row?.fileDownloadStatus == "completed" && row.isDownloadingInProgress == false && row.userId == "11"
        }
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Reads the content text of the notification posted with id 1.
        assertEquals("Download completed", shadowOf(shadowOf(notifications).getNotification(1)).contentText)
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDownloadWhoseUrlFailsEndsFailedWithItsToast() {
        val title = "Missing brochure.pdf"
        // This URL makes the download fail, so no file is saved and the row ends failed.
        downloadFromPage(title, backend.server.baseUrl() + "/files/missing.txt")

        awaitMain("the failed row") { WebTestSupport.pdfRows().singleOrNull { it.title == title }?.fileDownloadStatus == "failed" }
        assertFalse(File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title).exists())
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSecondDownloadEndsInItsOwnRow() {
        for (title in listOf("First brochure.pdf", "Second brochure.pdf")) {
            // Failing downloads: a saved file would take the app's file provider, which keeps the first test's folder.
            downloadFromPage(title, backend.server.baseUrl() + "/files/missing.txt")
            // singleOrNull requires exactly one row per title. A second row with the same title
            // would keep the wait from ending.
            awaitMain("the failed row of $title") { WebTestSupport.pdfRows().singleOrNull { it.title == title }?.fileDownloadStatus == "failed" }
        }
    }
}
