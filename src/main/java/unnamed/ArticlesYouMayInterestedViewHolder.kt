/*
 * Binds a help item to an articles widget by setting the widget's help title and summary, then
 * handing it the item's data as a list of article entries.
 */
package unnamed

import android.view.View

import com.taldavo.android.shell.views.ArticlesYouMayInterestedWidgetImplOld

class ArticlesYouMayInterestedViewHolder(itemView: View, position: Int) : BaseViewHolder(itemView, position) {

    /**
     * The item view must be this widget type, or the cast throws when the holder is built.
     */
    private val articleWidget: ArticlesYouMayInterestedWidgetImplOld = itemView as ArticlesYouMayInterestedWidgetImplOld

    override fun bind(widgetData: HelpItem) {
        AppUtils.setWidgetHelpInfo(articleWidget, widgetData.helpInfoTitle, widgetData.helpInfoSummary)
        // The data list must hold ArticleData entries, because the cast is unchecked for element
        // types.
        articleWidget.setArticlesYouMayInterested(widgetData.data as List<ArticlesYouMayInterestedWidgetImplOld.ArticleData>)
    }
}
