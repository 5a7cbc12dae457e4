/*
 * Binds a HelpItem to an UpcomingExamsWidgetImpl view by setting its help title and summary, then
 * handing over the item's data as the exam list.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.UpcomingExamsWidgetImpl

class UpcomingExamsViewHolder(view: View, viewType: Int) : BaseViewHolder(view, viewType) {

    private val upcomingExamsView = view as UpcomingExamsWidgetImpl

    override fun bind(widgetData: HelpItem) {
        upcomingExamsView.apply {
            AppUtils.setWidgetHelpInfo(
                this,
                widgetData.helpInfoTitle,
                widgetData.helpInfoSummary
            )
            // The item's data must be a List of UpcomingExam.
            setUpComingExams(widgetData.data as List<UpcomingExamsWidgetImpl.UpcomingExam>)
        }
    }
}
