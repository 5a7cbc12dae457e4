package unnamed

import com.taldavo.android.common.models.PdfFile

class PdfViewRequest private constructor(val pdfFile: PdfFile) : ScreenEvent() {

    companion object {

        fun create(pdfFile: PdfFile) = PdfViewRequest(pdfFile)
    }
}
