package unnamed

import com.taldavo.android.common.models.PdfFile

/** Asks the shell to open a downloaded PDF, or to download it again when its file is gone. */
class OpenDownloadedFileEvent(val pdfFile: PdfFile)
