/*
 * Screen event that carries a PDF file and a page number. The create method only calls the
 * constructor.
 */
package unnamed

import com.taldavo.android.common.models.PdfFile

class PdfViewerArgs(val pdfFile: PdfFile, val pageNumber: Int) : ScreenEvent() {
    companion object {
        fun create(pdfFile: PdfFile, pageNumber: Int) : PdfViewerArgs {
            return PdfViewerArgs(pdfFile, pageNumber);
        }
    }
}
