/*
 * Wraps a shortlist item as a screen event tied to a screen. The constructor is private, so the
 * two companion factories are the only way to build one, fixing the screen to MY_SHORTLISTS or
 * HOME_PAGE; getItem hands back the wrapped item.
 */
package unnamed

import com.taldavo.android.shell.views.YourShortListWidgetImpl

public class YourShortListItem private constructor(
    private val item: YourShortListWidgetImpl.ShortListItem, screen: Screen)
    : ScreenEvent(screen) {

    public companion object {
        public fun forMyShortlists(yourShortListItem: YourShortListWidgetImpl.ShortListItem): YourShortListItem
                = YourShortListItem(yourShortListItem, Screen.MY_SHORTLISTS)

        public fun forHomePage(yourShortListItem: YourShortListWidgetImpl.ShortListItem): YourShortListItem
                = YourShortListItem(yourShortListItem, Screen.HOME_PAGE)
    }

    public fun getItem(): YourShortListWidgetImpl.ShortListItem {
        return item
    }
}
