/*
 * A presenter consumer built for each download update. Before the end, it only shows the loader.
 * At the end, it hides the loader and checks the disk itself.
 */
package unnamed

import com.taldavo.android.common.models.PdfFile
import java.io.File

/**
 * Shows a PDF download on the web page: the loader while it runs and, once it has ended, a toast
 * that tells whether the file [title] is now in [storagePath].
 */
class FileDownloadedSuccessfullyAction(
    private val title: String,
    private val hasEnded: Boolean,
    pdfFile: PdfFile,
    private val storagePath: String
) : Presenter.Consumer<ViewContract> {
    override fun accept(view: ViewContract) {
        if (!hasEnded) {
            view.showLoading()
            return
        }
        view.hideLoading()
        // Success is judged by whether storagePath/title exists afterwards, not by any result the
        // download reported.
        val saved = File(storagePath, title).exists()
        view.showToast(if (saved) AppConstants.downloadCompletedMessage else AppConstants.downloadFailedMessage)
    }
}
