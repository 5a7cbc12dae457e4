package unnamed

import android.support.v4.media.session.MediaSessionCompat
import com.taldavo.android.common.models.PdfFile

/**
 * Turns download events into loading-indicator and status updates on the presenter.
 */
class FileDownloadListener(
  fileUrl: String,
  val view: PdfDownloadPresenter,
  val pdfFile: PdfFile,
  title: String
) : FileDownloadProgressListener {
    /**
     * The status is set to "completed" before the loading indicator is hidden.
     */
    override fun onDownloadCompleted(fileUrl: String, title: String) {
        MediaSessionCompat.a(this, "DownloadCompleted::$title${pdfFile.title}", null, 2)
        view.updateDownloadStatus(title, "completed", true)
        view { hideLoading() }
    }

    override fun onDownloadStarting() {
        MediaSessionCompat.a(this, "DownloadStarting::", null, 2)
        view { showLoading() }
    }

}
