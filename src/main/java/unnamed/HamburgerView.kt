/*
 * Declares the display calls that a drawer screen offers its presenter. These cover loading, empty
 * and retry states, the menu list, the user profile and counters, the footer and meta info,
 * opening and closing the drawer, and navigation to URLs, pages, notifications and shortlists. It
 * extends PresenterView and only adds declarations, so an implementing view decides how each call
 * appears on screen.
 */
package unnamed

import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.shell.models.ProcessedHamburgerResponse
import com.taldavo.android.shell.views.TaldavoHamburgerView

interface HamburgerView : PresenterView {
    fun showLoader()
    fun hideLoader()
    fun showEmptyState()
    fun hideEmptyState()
    fun showRetry()
    fun refresh()
    /**
     * Either count may be null, so an implementation has to handle a missing value for each
     * counter separately.
     */
    fun updateCounters(shortlistCount: Int?, notificationCount: Int?)
    fun showMenuItems(menuItemList: List<TaldavoHamburgerView.HamburgerItem>)
    fun showUserProfile(loggedInUser : LoggedInUser?)
    fun showMetaInfo(metaInfo: MetaInfo)
    fun showMessageText(item: String)
    fun showCourses(course: String, icons: List<String>)
    fun showFooter(footer: MetaInfo?)
    fun closeDrawer()
    fun openUrl(openUrl: String)
    fun openDrawer()
    fun openPageUrl(url: String)
    fun navigateTo(message: String)
    fun showProfileImage(imageUrl: String)
    fun clearMenu()
    fun resetView()

    // Asked for by HomePresenter and the drawer's actions.
    fun showFeedbackLayer()
    fun hideFeedbackLayer()
    fun openMetaInfo(metaInfo: MetaInfo)
    fun showMetaInfoOffline()
    fun showLogin()
    fun showLoginOffline()
    fun updateUserProfile()
    fun showLoading()
    /**
     * animate defaults to true, so callers that omit it ask for an animated close.
     */
    fun closeHamburger(animate: Boolean = true)
    fun openHamburger()
    fun openHamburgerItem(item: TaldavoHamburgerView.NestedHamburgerItem)
    fun showHamburger(data: ProcessedHamburgerResponse)
    fun showUrlOffline()
    fun openNotifications()
    fun openMyShortlists()
    fun closeScreen()
}
