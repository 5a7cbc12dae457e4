/*
 * A screen event that carries the opened PdfFile; its source stays at the default HOME_PAGE.
 */
package unnamed

import com.taldavo.android.common.models.PdfFile

internal class PdfOpenedEvent(val pdfFile: PdfFile) : ScreenEvent() {
    companion object {
        fun create(file: PdfFile): PdfOpenedEvent {
            return PdfOpenedEvent(file)
        }
    }
}
