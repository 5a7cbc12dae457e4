/*
 * Extension functions and properties that give other classes the names the shell calls them by.
 * Each one forwards straight to a single existing member or logs a fixed analytics event, and none
 * keeps state.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.webview.WebviewPageFragment

// The names the shell calls other parts by, joined to the members that do that work.

fun WebviewPageFragment.loadNextPage(metaInfo: MetaInfo) = forwardMetaInfo(metaInfo)

fun WebviewPageFragment.resetHistory(clearHistoryPending: Boolean) = reloadAndResetHistory(clearHistoryPending)

/** A page takes a back press itself when it can go back (the web page through its history). */
fun Fragment.consumeBackPress(): Boolean = this is WebviewPageFragment && goBackIfPossible()

fun TaldavoTrackingManager.trackPageView(page: String) = trackPage(page)

fun TaldavoTrackingManager.notificationOpened(userId: Int, notificationId: String, notificationType: String) =
    markNotificationRead(userId, notificationId, notificationType)

fun CommonEventManager.observeClickNotificationCount() = observeNotificationCount()

/** After a profile change the home page reloads. */
fun CommonEventManager.onChangeNotificationCount(refresh: Boolean) = setRefreshHomePage(refresh)

fun HomeApiService.getHamburgerMenu() = getPersonalizedHamburger()

/**
 * This is a property getter, so every read calls getSessionToken() again and may see a newer or
 * null token.
 */
val ConfigManager.sessionToken: String?
    get() = getSessionToken()

// The drawer's opening is logged as a home page click.
fun EventsHelperImpl.homePageSlideDrawerTapped() = TaldavoApplication.analytics.logHomeClick("slide_drawer_tapped")

/**
 * Logs under its own fixed label, so taps and openings of the drawer are counted apart.
 */
fun EventsHelperImpl.homePageSlideDrawerOpened() = TaldavoApplication.analytics.logHomeClick("slide_drawer_opened")

// The category types a drawer item's metaInfo names (MetaInfo).
val AppConstants.specializationType: String
    get() = AppConstants.specializationKey

/**
 * The receiver is not read, so every AppConstants value returns the same substreamKey, just as
 * specializationType returns specializationKey.
 */
val AppConstants.subStreamType: String
    get() = AppConstants.substreamKey
