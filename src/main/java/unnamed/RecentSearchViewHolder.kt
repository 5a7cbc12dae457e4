/*
 * Binds a recent-search row. The item view, cast once to ContinueRecentSearchWidgetImpl, receives
 * the item's data as a list of RecentSearch.
 */
package unnamed

import android.view.View
import com.taldavo.android.home.widgets.ContinueRecentSearchWidgetImpl
import com.taldavo.android.home.widgets.models.RecentSearch

class RecentSearchViewHolder(view: View, viewType : Int) : BaseViewHolder(view, viewType) {

    private val widget = itemView as ContinueRecentSearchWidgetImpl

    override fun bind(widgetData: HelpItem) {

        val data = widgetData.data as List<RecentSearch>

        widget.showRecentSearches(data)
    }
}
