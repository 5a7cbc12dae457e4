/*
 * The constructor is private, so create is the only way to make one.
 */
package unnamed

import com.taldavo.android.home.widgets.models.RecentSearch

/**
 * Screen event raised by a tap on a recent search row; it carries the search tapped.
 */
class RecentSearchItem private constructor(val recentSearch: RecentSearch) : ScreenEvent() {
    companion object {
        fun create(recentSearch: RecentSearch) = RecentSearchItem(recentSearch)
    }
}
