/*
 * Binds a row whose item view is a RecommendedCollegesView. Each bind first applies the item's
 * help title and summary, then passes its data on as the list of college items.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.RecommendedCollegesView

class RecommendedCollegesViewHolder(view: View, viewType : Int) : BaseViewHolder(view, viewType) {

    private val collegesView = itemView as RecommendedCollegesView

    override fun bind(widgetData: HelpItem) {

        //applies the widget's help info title and summary to the view
        AppUtils.setWidgetHelpInfo(collegesView, widgetData.helpInfoTitle, widgetData.helpInfoSummary)

        val recommendedColleges = widgetData.data as List<RecommendedCollegesView.CollegeItem>

        collegesView.setRecommendedColleges(recommendedColleges)

    }
}
