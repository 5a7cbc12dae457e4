/*
 * Hosts MyDownloadsFragment with two saved downloads of user 11 and drives its list through the
 * filter chips and edit mode. Each download is a file in the app's Downloads folder plus a
 * pdf_table row. The list is checked by its adapter's item count, polled with awaitMain, and rows
 * are read only after the RecyclerView is measured and laid out by hand. Removing a row must
 * delete both its table row and its file.
 */
package unnamed

import android.os.Environment
import android.view.View
import android.view.View.MeasureSpec
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.taldavo.android.R
import com.taldavo.android.WebTestSupport
import com.taldavo.android.WebTestSupport.app
import com.taldavo.android.awaitMain
import com.taldavo.android.common.models.PdfFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyDownloadsFragmentTest {

    private val downloads: File
        get() = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    /** A downloaded PDF: its file in Downloads and its row in pdf_table. */
    private fun saveDownload(title: String, label: String, date: Long) {
        File(downloads, title).writeText("%PDF-1.4")
        val pdf = PdfFile()
        pdf.userId = "11"
        pdf.title = title
        pdf.fileUrl = "https://www.portal.example/files/$title"
        // The chip filter matches on this label, as the Brochure chip shows below.
        pdf.pageTypeLabel = label
        pdf.fileStoragePath = downloads.absolutePath
        pdf.fileDownloadDate = date
        pdf.fileDownloadStatus = "completed"
        WebTestSupport.onBackground { app.component.getPdfRepository().pdfDao.insert(pdf) }
    }

    /**
     * Measures and places the list at 1080 by 1920 so it binds its visible rows and
     * findViewHolderForAdapterPosition has a holder to return.
     */
    private fun RecyclerView.layOut() {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun listsTheDownloadsFiltersThemByTypeAndRemovesOne() {
        // The stored userId 11 owns both rows saved below.
        app.component.getConfigManager().putString("userId", "11")
        saveDownload("Engineering brochure.pdf", "Brochure", 2_000L)
        saveDownload("JEE question paper.pdf", "Question paper", 1_000L)

        val fragment = WebTestSupport.host(MyDownloadsFragment.create())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_my_downloads)
        awaitMain("both downloads") { list.adapter?.itemCount == 2 }

        val chips = fragment.requireView().findViewById<ChipGroup>(R.id.cg_download_filters)
        (chips.children.first { (it as Chip).text == "Brochure" }).performClick()
        awaitMain("the brochure alone") { list.adapter?.itemCount == 1 }
        list.layOut()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Engineering brochure.pdf", row.findViewById<android.widget.TextView>(R.id.tv_downloaded_item_name).text)
        // The row fills the 1080-pixel width of the list.
        assertEquals(1080, row.width)
        // Switching to All and back to Brochure checks that the filter can change again and that
        // the count follows each change.
        chips.children.first { (it as Chip).text == "All" }.performClick()
        awaitMain("all again") { list.adapter?.itemCount == 2 }
        chips.children.first { (it as Chip).text == "Brochure" }.performClick()
        awaitMain("the brochure alone again") { list.adapter?.itemCount == 1 }

        fragment.requireView().findViewById<View>(R.id.bt_edit_downloads).performClick()
        (list.adapter as MyDownloadsAdapter).setEditMode(true) // asked for again, edit mode stays on
        // Laid out again so the row is rebound with edit mode on.
        list.layOut()
        val removeIcon = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.download_remove_icon)
        assertTrue(removeIcon.visibility == View.VISIBLE)
        removeIcon.performClick()

        // Removing from the filtered list deletes the brochure's row and file and leaves only the
        // question paper.
        awaitMain("the row removed") { WebTestSupport.pdfRows().none { it.title == "Engineering brochure.pdf" } }
        assertFalse(File(downloads, "Engineering brochure.pdf").exists())
        assertEquals(listOf("JEE question paper.pdf"), WebTestSupport.pdfRows().map { it.title })
    }
}
