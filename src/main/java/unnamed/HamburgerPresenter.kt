/*
 * Declares the presenter side of a navigation drawer, bound through BaseContract to a
 * HamburgerView. fetchMenu suspends, so it must be called from a coroutine; the other calls are
 * plain callbacks for taps and drawer actions.
 */
package unnamed

import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.shell.views.TaldavoHamburgerView

interface HamburgerPresenter : BaseContract<HamburgerView> {
    suspend fun fetchMenu()
    fun onNestedItemClick(nestedItem: TaldavoHamburgerView.NestedHamburgerItem)
    fun onUrlClick(url: String)
    fun setFooter(metaInfo: MetaInfo)

    fun onHomeClick()
    fun onDrawerToggle()
    fun onLogout()
    fun onRefresh()
    fun onSearch()
    fun onSettings()
    fun onHelp()
    fun onPrivacy()
    fun isDrawerOpen(): Boolean
    fun onFeedback()
}
