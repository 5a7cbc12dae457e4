/*
 * Binds the contributor widget row; itemView must be a ShikhsaHomeAnaContributorView, or the
 * constructor's cast throws.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.ShikhsaHomeAnaContributorView

class AnaContributorViewHolder(itemView: View, viewType: Int) : BaseViewHolder(itemView, viewType) {

    private val contributorView = itemView as ShikhsaHomeAnaContributorView

    override fun bind(widgetData: HelpItem) {
        AppUtils.setWidgetHelpInfo(contributorView, widgetData.helpInfoTitle, widgetData.helpInfoSummary)
        // The cast checks only that data is a List; the element types go unchecked at runtime.
        contributorView.setAnaContributorWidget(widgetData.data as List<AnaContributorData>)
    }
}
