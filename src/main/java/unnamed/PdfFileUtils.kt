/*
 * Removes files only, never pdf_table rows; File.delete reports failure by returning false, which
 * is ignored, so a missing file is simply skipped.
 */
package unnamed

import com.taldavo.android.common.models.PdfFile
import java.io.File

/** Files of downloaded PDFs, each stored as its title in its storage path. */
object PdfFileUtils {
    fun deletePdfFiles(pdfFiles: List<PdfFile>) {
        pdfFiles.forEach { File(it.fileStoragePath, it.title).delete() }
    }
}
