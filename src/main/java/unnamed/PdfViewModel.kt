/*
 * Screen event that carries a PdfFile; create does the same as calling the constructor.
 */
package unnamed

import com.taldavo.android.common.models.PdfFile

class PdfViewModel(val pdfFile: PdfFile) : ScreenEvent() {

    companion object {
        fun create(pdfFile: PdfFile) = PdfViewModel(pdfFile)
    }
}
