/*
 * On click, calls downloadPdf for its PdfFile on the item holder, inside a coroutine on the main
 * dispatcher.
 */
package unnamed

import android.view.View

import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.home.widgets.RecentDownloadsWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener for a PDF item of the recent downloads widget.
 */
class PdfDownloadClickListener(
  private val widget: RecentDownloadsWidget.RecentDownloadItemHolder,
  private val pdfFile: PdfFile
) : View.OnClickListener {
  override fun onClick(v: View) {
    // Each click creates a new scope with no parent, so nothing in this code cancels the launched
    // download.
    CoroutineScope(Dispatchers.Main).launch {
      widget.downloadPdf(pdfFile)
    }
  }
}
