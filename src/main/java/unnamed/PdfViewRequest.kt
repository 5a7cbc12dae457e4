package unnamed

import com.taldavo.android.common.models.PdfFile

class PdfViewRequest private constructor(val pdfFile: PdfFile) : ScreenEvent() {

    companion object {

        fun create(pdfFile: PdfFile) = PdfViewRequest(pdfFile)

        /** The same request, asked for as the removal of [pdfFile] from my downloads. */
        fun from(pdfFile: PdfFile) = create(pdfFile)
    }
}
