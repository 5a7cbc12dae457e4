package com.taldavo.android.common.helpers

import android.content.Intent
import android.os.Environment
import com.taldavo.android.TestBackend
import com.taldavo.android.WebTestSupport.app
import com.taldavo.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadServiceForPwaContentTest {

    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun startedWithItsIntentTheServiceSavesTheFile() {
        val intent = Intent(app, DownloadServiceForPwaContent::class.java)
            .putExtra("fileName", "syllabus.pdf")
            .putExtra(CommonsHelper.CONTENT_URL, backend.server.baseUrl() + "/files/syllabus.pdf")
            .putExtra(CommonsHelper.MIME_TYPE, "application/pdf")

        Robolectric.buildIntentService(DownloadServiceForPwaContent::class.java, intent).create().handleIntent()

        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "syllabus.pdf")
        awaitMain("the saved file") { file.length() >= 4 }
        assertEquals("%PDF", String(file.readBytes().copyOf(4)))
    }
}
