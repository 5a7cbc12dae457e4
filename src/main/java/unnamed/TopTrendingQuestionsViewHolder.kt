/*
 * Binds a top trending questions widget: first its help title and summary, then its question list.
 */
package unnamed

import android.view.View
import com.taldavo.android.ana.TopTrendingQuestionsWidgetImpl

open class TopTrendingQuestionsViewHolder(
    itemView: View, screen: Int
) :
    BaseViewHolder(itemView, screen) {
    protected val widget: TopTrendingQuestionsWidgetImpl = itemView as TopTrendingQuestionsWidgetImpl
    override fun bind(item: HelpItem) {
        AppUtils.setWidgetHelpInfo(widget, item.helpInfoTitle, item.helpInfoSummary)
        // item.data must be a list of TrendingQuestionItem; the cast does not check its elements.
        widget.setTopTrendingQuestionWidgetData(item.data as List<TopTrendingQuestionsWidgetImpl.TrendingQuestionItem>)
    }
}
