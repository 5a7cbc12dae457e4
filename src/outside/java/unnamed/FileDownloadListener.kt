/*
 * Forwards download start and completion to a PdfDownloadPresenter: loading is shown on start, and
 * on completion the title is marked completed and loading is hidden.
 */
package unnamed

import android.util.Log
import com.taldavo.android.common.models.PdfFile

class FileDownloadListener(
  fileUrl: String,
  val view: PdfDownloadPresenter,
  val pdfFile: PdfFile,
  title: String
) : FileDownloadProgressListener {
    override fun onDownloadCompleted(fileUrl: String, title: String) {
        Log.d(javaClass.simpleName, "DownloadCompleted::$title${pdfFile.title}")
        view.updateDownloadStatus(title, "completed", true)
        view { hideLoading() }
    }

    override fun onDownloadStarting() {
        Log.d(javaClass.simpleName, "DownloadStarting::")
        view { showLoading() }
    }

}
