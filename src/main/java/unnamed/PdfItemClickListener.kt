/*
 * Click handler for a download row that removes the holder's PDF from the adapter by its current
 * index, then posts a PdfViewRequest for that file.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

class PdfItemClickListener(private val adapter: MyDownloadsAdapter, private val holder: MyDownloadsAdapter.DownloadViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val file = holder.pdfFile
        // indexOf yields -1 when the file is null or absent from pdfList.
        val position = adapter.pdfList.indexOf(file)
        adapter.removeItem(position)
        holder.pdfFile?.run {
            ServiceLocator.getEventBusHelper(TaldavoApplication.getInstance()).post(PdfViewRequest.create(this))
        }
    }
}
