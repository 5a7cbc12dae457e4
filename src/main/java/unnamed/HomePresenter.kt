/*
 * Drives the home screen and its hamburger drawer through the attached view. It picks offline
 * variants of links, login and meta info when NetworkManager reports no connection. attachView
 * counts home visits, and showFeedbackIfNeeded weighs the visit count, a submitted flag and the
 * last dismissal time. fetchUserProfile restarts push-token registration when no token is stored
 * or registration is unfinished. syncDownloads, run on the IO dispatcher by loadUserDetails, marks
 * old download records and deletes their PDF files.
 */
package unnamed

import android.util.Log
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.shell.models.ProcessedHamburgerResponse
import com.taldavo.android.shell.views.TaldavoHamburgerView
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Presenter for the home page. */
class HomePresenter(
    private val fileDownloaderRepository: FileDownloaderRepository,
    val homeApiManager: HomeApiManager,
    val configManager: ConfigManager,
    private val networkManager: NetworkManager,
    val cookieManager: CookieManager,
    val analyticsManager: AnalyticsManager
) : BasePresenter<HamburgerView>() {

    var isHamburgerOpen: Boolean = false

    /**
     * Starts true and changes only through setActive; isActive() returns it.
     */
    private var isActive: Boolean = true

    /**
     * Returns early if feedback was submitted, if there are too few home visits, or if a dismissal
     * is too recent; a stored 0 means never dismissed. Example: dismissed at 1,000,000 ms with a
     * 600,000 ms wait; at 1,500,000 ms the 500,000 ms gap is within the wait, so nothing shows.
     */
    fun showFeedbackIfNeeded() {
        if (configManager.getBoolean("pref_home_feedback_submitted", false)) return

        if (configManager.homePageVisitCount < configManager.feedbackLayerVisitThreshold) return

        val lastDismissedTimestamp = configManager.getLong("pref_home_last_feedback_layer_dismiss_timestamp", 0L)
        if (lastDismissedTimestamp != 0L &&
            (System.currentTimeMillis() - lastDismissedTimestamp) <=
            configManager.remoteConfig.getLong("feedback_layer_show_dismissed_layer_after_millis")
        ) {
            return
        }

        showFeedback()
    }

    /** Shows the feedback layer. */
    fun showFeedback() {
        withView { it.showFeedbackLayer() }
    }

    fun showMetaInfo(metaInfo: MetaInfo) {
        if (networkManager.isOnline()) {
            withView { it.openMetaInfo(metaInfo) }
        } else {
            withView { it.showMetaInfoOffline() }
        }
    }

    fun showLoginPrompt() {
        if (networkManager.isOnline()) {
            withView { it.showLogin() }
        } else {
            withView { it.showLoginOffline() }
        }
    }

    fun showEmptyState() {
        withView { it.showEmptyState() }
    }

    fun fetchUserProfile() {
        withView { it.updateUserProfile() }

        val deviceId = configManager.sessionToken
        // The view refreshes first. With no stored token a new one is fetched; with a stored token
        // and unfinished registration, that token goes to onNewToken again.
        if (deviceId.isNullOrEmpty()) {
            TaldavoApplication.getInstance().getComponent().getPushTokenRegistrar().fetchToken()
        } else if (!configManager.sessionToken.isNullOrEmpty() && !configManager.isRegistrationComplete) {
            configManager.sessionToken?.let { token ->
                TaldavoApplication.getInstance().getComponent().getPushTokenRegistrar().onNewToken(token)
            }
        }
    }

    fun showLoadingState() {
        withView { it.showLoading() }
    }

    /** Fetches the user profile again if a refresh is pending. */
    fun refreshUserProfileIfNeeded() {
        if (configManager.getBoolean("pref_need_to_fetch_updated_user_profile", false)) {
            fetchUserProfile()
        }
    }

    fun hideFeedback() {
        withView { it.hideFeedbackLayer() }
    }

    fun isActive(): Boolean {
        return isActive
    }

    /**
     * Opening sets isHamburgerOpen; the closing branch only asks the view and leaves the flag as
     * it is.
     */
    fun toggleHamburger() {
        if (isHamburgerOpen) {
            withView { it.closeHamburger() }
        } else {
            isHamburgerOpen = true
            withView { it.openHamburger() }
        }
    }

    fun onHamburgerItemClick(hamburgerItem: TaldavoHamburgerView.NestedHamburgerItem) {
        withView { it.openHamburgerItem(hamburgerItem) }
    }

    /**
     * Stores the view weakly and clears isDetached, then raises the visit count. The count stops
     * at Integer.MAX_VALUE instead of wrapping negative.
     */
    override fun attachView(view: HamburgerView) {
        viewRef = WeakReference(view)
        isDetached = false
        val visitCount = configManager.getInt("pref_home_page_visit_count", 0)
        configManager.putInt(
            "pref_home_page_visit_count",
            if (visitCount < Integer.MAX_VALUE) visitCount + 1 else Integer.MAX_VALUE
        )
    }

    /** Updates the download records and removes PDF files based on the configured number of days. */
    suspend fun syncDownloads() {
        // The DAO gets the current epoch milliseconds as a string plus the day count, e.g.
        // "1500000" and 30.
        val staleBeforeDate = Date().time
        Log.d(javaClass.simpleName, "numderpfdays" + configManager.daysToKeepDownloads)
        val days = configManager.daysToKeepDownloads
        val staleBeforeDateStr = staleBeforeDate.toString()
        val pdfsToRemove = fileDownloaderRepository.downloadDao.getPdfsOlderThan(staleBeforeDateStr, days)
        fileDownloaderRepository.downloadDao.setStatusOfPdfsOlderThan("Downloading", staleBeforeDateStr, days)
        // Files are deleted only when old records were found. In that case userId must be set,
        // because !! throws on null.
        if (!pdfsToRemove.isNullOrEmpty()) {
            val userId = configManager.userId!!
            fileDownloaderRepository.deletePdfFilesByPath(userId)
            PdfFileUtils.deletePdfFiles(pdfsToRemove)
        }
    }

    fun showHamburgerResponse(data: ProcessedHamburgerResponse) {
        withView { it.showHamburger(data) }
    }

    // What the shell asks of its presenter (ShellActivity calls it ShellPresenter).

    var loaded = false

    val userPreferences: ConfigManager
        get() = configManager

    fun setActive(active: Boolean) {
        isActive = active
    }

    /** The start-up clean-up of old downloads, off the main thread (DeleteOldFilesCoroutine). */
    suspend fun loadUserDetails() = withContext(Dispatchers.IO) { syncDownloads() }

    /** The drawer: the saved user at once, then the menu from the server (ProfileBinder). */
    fun loadHamburger() = withView { ProfileBinder(this).bindView(it) }

    fun onHamburgerResponse(response: ProcessedHamburgerResponse) = showHamburgerResponse(response)

    /**
     * Wraps the item in a HamburgerMenuAction bound to this presenter and runs it against the
     * view.
     */
    fun onNestedItemClicked(item: TaldavoHamburgerView.NestedHamburgerItem) = withView { HamburgerMenuAction(this, item).accept(it) }

    /**
     * Overload whose ready-made consumer goes straight to withView.
     */
    fun onHamburgerItemClick(action: Presenter.Consumer<*>) = withView(action)

    /** The profile is the web page at the remote-config edit-profile path. */
    fun openProfile() = withView { SiteLinkShareAction<HamburgerView>(this).accept(it) }

    fun openNotifications() = withView { it.openNotifications() }

    fun openMyShortlists() = withView { it.openMyShortlists() }

    fun openShortlist() = openMyShortlists()

    fun openLandingUrl(url: String) = openUrl(url)

    fun handleMetaInfo(metaInfo: MetaInfo) = showMetaInfo(metaInfo)

    /** A changed profile is fetched again (the web page marked it). */
    fun resetNotification() = refreshUserProfileIfNeeded()

    fun onExitRequested() = withView { it.closeScreen() }

    /**
     * Offline, the view shows its offline message instead of loading the URL; openLandingUrl goes
     * through this same check.
     */
    fun openUrl(url: String) {
        if (networkManager.isOnline()) {
            withView { it.openUrl(url) }
        } else {
            withView { it.showUrlOffline() }
        }
    }

}
