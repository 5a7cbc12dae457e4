package com.taldavo.android.common.helpers

import android.content.Intent
import android.os.Environment
import backend.BackendStandIn
import com.taldavo.android.WebTestSupport
import com.taldavo.android.WebTestSupport.app
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadServiceForPwaContentTest {

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty("taldavo.backend.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun startedWithItsIntentTheServiceSavesTheFile() {
        val intent = Intent(app, DownloadServiceForPwaContent::class.java)
            .putExtra("fileName", "syllabus.pdf")
            .putExtra(CommonsHelper.CONTENT_URL, backend.baseUrl() + "/files/syllabus.pdf")
            .putExtra(CommonsHelper.MIME_TYPE, "application/pdf")

        Robolectric.buildIntentService(DownloadServiceForPwaContent::class.java, intent).create().handleIntent()

        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "syllabus.pdf")
        WebTestSupport.waitFor { file.length() >= 4 }
        assertEquals("%PDF", String(file.readBytes().copyOf(4)))
    }
}
