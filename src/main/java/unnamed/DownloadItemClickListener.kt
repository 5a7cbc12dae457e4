/*
 * Reads holder.pdfFile at click time, so a rebound row opens its current file. A null pdfFile
 * posts nothing.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.home.widgets.RecentDownloadsWidget

/**
 * Click on a recent download of the home widget, on its done icon ([type] 0) or the row (1):
 * opens the PDF. Rows whose file is gone have no PDF and do nothing.
 */
class DownloadItemClickListener(
    private val type: Int,
    private val holder: RecentDownloadsWidget.RecentDownloadItemHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.pdfFile?.let { TaldavoApplication.eventBus.post(OpenDownloadedFileEvent(it)) }
    }
}
