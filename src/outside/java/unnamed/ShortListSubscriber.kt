/*
 * Consumer that passes a shortlist item to the home widget adapter's onItemClick. Null input is
 * ignored, and any other type makes the cast throw.
 */
package unnamed

import com.taldavo.android.home.HomePageFragment
import com.taldavo.android.shell.views.YourShortListWidgetImpl

class ShortListSubscriber(private val fragment: HomePageFragment) : Consumer {
    override fun accept(o: Any?) {
        (o as YourShortListWidgetImpl.ShortListItem?)?.run {
            fragment.getHomePageWidgetAdapter().onItemClick(this)
        }
    }
}
