/*
 * Handles a tap on a recent-search item. If the holder's recentSearch is set, it navigates to a
 * destination built from it and then logs a home click. When recentSearch is null, neither step
 * runs.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.home.widgets.ContinueRecentSearchWidgetImpl

class RecentSearchClickListener(val holder: ContinueRecentSearchWidgetImpl.RecentSearchItemHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.recentSearch?.let { widget ->
            ServiceLocator.getNavigator(TaldavoApplication.instance)
                .navigate(RecentSearchItem.create(widget))
            ServiceLocator.getAnalyticsTracker(TaldavoApplication.instance)
                .logHomeClick("recent_search_item")
        }
    }
}
