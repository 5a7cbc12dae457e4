/*
 * Lets a presenter drive the hamburger menu view: its items, click listener, user details, static
 * name and course data, and the shimmer or loaded contents. The nested listener reports taps back.
 */
package unnamed

import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.shell.views.TaldavoHamburgerView

interface HamburgerCallbacks {
    fun setHamburgerItems(items: List<TaldavoHamburgerView.HamburgerItem>)
    fun setOnHamburgerItemClickListener(listener: HamburgerItemListener)
    fun setUserDetails(user: LoggedInUser?)
    fun showContents()
    fun setStaticItemData(userName: String, courses: List<String>)
    fun showShimmer()

    /**
     * Receives the item clicked in TaldavoHamburgerView's hamburger list.
     */
    interface HamburgerItemListener {
        fun onHamburgerItemClick(item: TaldavoHamburgerView.HamburgerItem)
    }
}
