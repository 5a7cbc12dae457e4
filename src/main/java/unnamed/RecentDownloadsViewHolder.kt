/*
 * View holder whose item view must be a RecentDownloadsWidget. Binding passes the item's data to
 * the widget, cast without checks to a mutable list of PdfFile.
 */
package unnamed

import android.view.View

import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.home.widgets.RecentDownloadsWidget

class RecentDownloadsViewHolder(itemView: View, type: Int) : BaseViewHolder(itemView, type) {
    private var downloadsWidget: RecentDownloadsWidget = itemView as RecentDownloadsWidget

    override fun bind(widgetData: HelpItem) {
        downloadsWidget.showRecentDownloads(widgetData.data as MutableList<PdfFile>)
    }
}
