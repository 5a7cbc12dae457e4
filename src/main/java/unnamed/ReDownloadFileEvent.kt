package unnamed

import com.taldavo.android.common.models.PdfFile

/** Asks the shell to download a PDF again. */
class ReDownloadFileEvent(val pdfFile: PdfFile)
