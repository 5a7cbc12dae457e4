/*
 * Inserts PdfFile rows through the PDF repository's DAO and checks its recent, age and delete
 * queries. It then checks the cleanup that drops a user's old rows through the repository and
 * their files through PdfFileUtils. DAO calls run inside onBackground, and rows are read back with
 * pdfRows.
 */
package unnamed

import android.os.Environment
import com.taldavo.android.WebTestSupport.app
import com.taldavo.android.WebTestSupport.onBackground
import com.taldavo.android.WebTestSupport.pdfRows
import com.taldavo.android.common.models.PdfFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The queries of pdf_table and the rule that cleans old downloads. */
@RunWith(RobolectricTestRunner::class)
class DownloadRulesTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    private val downloads: File
        get() = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    private fun pdf(userId: String, title: String, date: Long): PdfFile {
        val pdf = PdfFile()
        pdf.userId = userId
        pdf.title = title
        pdf.fileStoragePath = downloads.absolutePath
        pdf.fileDownloadDate = date
        pdf.fileDownloadStatus = "completed"
        return pdf
    }

    @Test
    fun queriesGiveAUsersNewestPdfsAndThoseOlderThanTheGivenDays() {
        val dao = app.component.getPdfRepository().pdfDao
        // A fixed day 100 keeps the ages exact: a is 1 day old, c is 2, b is 40, and user 12's d
        // is 0.
        val now = 100 * day
        onBackground {
            dao.insert(pdf("11", "a.pdf", now - day))
            dao.insert(pdf("11", "b.pdf", now - 40 * day))
            dao.insert(pdf("11", "c.pdf", now - 2 * day))
            dao.insert(pdf("12", "d.pdf", now))
        }

        // Limit 2 gives user 11's two newest rows, a then c, and never user 12's newer d.
        assertEquals(listOf("a.pdf", "c.pdf"), onBackground { dao.getRecentPdfs("11", 2) }.map { it.title })
        // With now passed as text and 30 days as a double, the cutoff is day 70, and only b, from
        // day 60, lies before it.
        assertEquals(listOf("b.pdf"), onBackground { dao.getPdfsOlderThan(now.toString(), 30.0) }.map { it.title })
        // Title and user must both match: a.pdf for user 12 removes nothing, so all four rows
        // stay.
        onBackground { dao.deleteFilesFromStorage("a.pdf", "12") }
        assertEquals(4, pdfRows().size)
        onBackground { dao.deleteFilesFromStorage("a.pdf", "11") }
        assertEquals(listOf("b.pdf", "c.pdf", "d.pdf"), pdfRows().mapNotNull { it.title }.sorted())
    }

    @Test
    fun cleanupRemovesOnlyTheUsersDownloadsOlderThanTheConfiguredDays() {
        val now = System.currentTimeMillis()
        val old = pdf("11", "old.pdf", now - 31 * day)
        // Rows 31 and 29 days old sit on either side of the 30-day default; user 12's 40-day row
        // checks that only user 11 is cleaned.
        val pdfs = listOf(old, pdf("11", "recent.pdf", now - 29 * day), pdf("12", "others.pdf", now - 40 * day))
        pdfs.forEach { File(downloads, it.title!!).writeText("%PDF-1.4") }
        onBackground { pdfs.forEach { app.component.getPdfRepository().pdfDao.insert(it) } }

        // As HomePresenter.syncDownloads does for the user's old downloads (30 days by default).
        runBlocking { app.component.getPdfRepository().deletePdfFilesByPath("11") }
        // Only the old row is passed to deletePdfFiles, so recent.pdf's file must survive.
        PdfFileUtils.deletePdfFiles(listOf(old))

        assertEquals(listOf("others.pdf", "recent.pdf"), pdfRows().mapNotNull { it.title }.sorted())
        assertFalse(File(downloads, "old.pdf").exists())
        assertTrue(File(downloads, "recent.pdf").exists())
    }
}
