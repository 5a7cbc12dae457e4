/*
 * Turns a tap on a download row into an event-bus post that carries that row's PDF.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

/**
 * Click on a my downloads row: its download icon ([type] 0) downloads the PDF again, the row
 * itself (1) opens it.
 */
class ItemClickListener(
    private val type: Int,
    private val holder: MyDownloadsAdapter.DownloadViewHolder,
    itemView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A row whose holder has no file ignores the tap.
        val pdfFile = holder.pdfFile ?: return
        // Any type other than 0 takes the open branch.
        TaldavoApplication.eventBus.post(if (type == 0) ReDownloadFileEvent(pdfFile) else OpenDownloadedFileEvent(pdfFile))
    }
}
