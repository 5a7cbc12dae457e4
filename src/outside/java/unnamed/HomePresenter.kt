package unnamed

import android.support.v4.media.session.MediaSessionCompat
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.shell.models.ProcessedHamburgerResponse
import com.taldavo.android.shell.views.TaldavoHamburgerView
import java.lang.ref.WeakReference
import java.util.Date

/** Presenter for the home page. */
class HomePresenter(
    private val fileDownloaderRepository: FileDownloaderRepository,
    private val homeApiManager: HomeApiManager,
    private val configManager: ConfigManager,
    private val networkManager: NetworkManager,
    private val cookieManager: CookieManager,
    val analyticsManager: AnalyticsManager
) : BasePresenter<HamburgerView>(), HamburgerPresenter {

    /**
     * Decides whether toggleHamburger closes the drawer or opens it and marks it open.
     */
    var isHamburgerOpen: Boolean = false

    private var isActive: Boolean = true

    /**
     * Shows the layer only when it was never submitted and the visit count has reached the
     * threshold.
     */
    fun showFeedbackIfNeeded() {
        if (configManager.getBoolean("pref_home_feedback_submitted", false)) return

        if (configManager.homePageVisitCount < configManager.feedbackLayerVisitThreshold()) return

        // A stored value of 0 means the layer was never dismissed, so the wait below is skipped.
        val lastDismissedTimestamp = configManager.getLong("pref_home_last_feedback_layer_dismiss_timestamp", 0L)
        // The layer returns only once strictly more than the wait has passed: dismissed at 1,000
        // ms with a wait of 500 ms, it shows again from 1,501 ms.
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

    override fun showMetaInfo(metaInfo: MetaInfo) {
        if (networkManager.isOnline()) {
            withView { it.openMetaInfo(metaInfo) }
        } else {
            withView { it.showMetaInfoOffline() }
        }
    }

    override fun showLoginPrompt() {
        if (networkManager.isOnline()) {
            withView { it.showLogin() }
        } else {
            withView { it.showLoginOffline() }
        }
    }

    override fun showGuestPrompt() {
        // A Wi-Fi connection alone is enough to show the guest prompt, even when isOnline() is
        // false.
        if (networkManager.isOnline() || networkManager.isWifiConnected()) {
            withView { it.showGuestLogin() }
        } else {
            withView { it.showGuestLoginOffline() }
        }
    }

    override fun showEmptyState() {
        withView { it.showEmptyState() }
    }

    override fun showPlaceholder() {
        withView {
            it.showPlaceholder(cookieManager.getCurrentSite())
        }
    }

    override fun fetchUserProfile() {
        // The view is asked to update before any push token work runs.
        withView { it.updateUserProfile() }

        val deviceId = configManager.sessionToken
        // With no stored token a new one is requested; with a stored token whose registration is
        // not complete, that token is sent again.
        if (deviceId.isNullOrEmpty()) {
            TaldavoApplication.getInstance().getComponent().getPushTokenRegistrar().fetchToken()
        } else if (!configManager.sessionToken.isNullOrEmpty() && !configManager.isRegistrationComplete) {
            configManager.sessionToken?.let { token ->
                TaldavoApplication.getInstance().getComponent().getPushTokenRegistrar().onNewToken(token)
            }
        }
    }

    override fun showLoadingState() {
        withView { it.showLoading() }
    }

    /** Fetches the user profile again if a refresh is pending. */
    override fun refreshUserProfileIfNeeded() {
        if (configManager.getBoolean("pref_need_to_fetch_updated_user_profile", false)) {
            fetchUserProfile()
        }
    }

    override fun hideFeedback() {
        withView { it.hideFeedbackLayer() }
    }

    override fun isActive(): Boolean {
        return isActive
    }

    override fun toggleHamburger() {
        if (isHamburgerOpen) {
            withView { it.closeHamburger() }
        } else {
            isHamburgerOpen = true
            withView { it.openHamburger() }
        }
    }

    override fun onHamburgerItemClick(hamburgerItem: TaldavoHamburgerView.NestedHamburgerItem) {
        withView { it.openHamburgerItem(hamburgerItem) }
    }

    override fun attachView(view: HamburgerView) {
        viewRef = WeakReference(view)
        isDetached = false
        // The count stops at Integer.MAX_VALUE instead of wrapping negative, which would drop it
        // below the feedback threshold.
        val visitCount = configManager.getInt("pref_home_page_visit_count", 0)
        configManager.putInt(
            "pref_home_page_visit_count",
            if (visitCount < Integer.MAX_VALUE) visitCount + 1 else Integer.MAX_VALUE
        )
    }

    /** Updates the download records and removes PDF files based on the configured number of days. */
    override suspend fun syncDownloads() {
        // The current time in milliseconds, passed as a decimal string, is the cutoff for both the
        // query and the update.
        val staleBeforeDate = Date().time
        MediaSessionCompat.a(this, "numderpfdays" + configManager.daysToKeepDownloads, null, 2)
        val days = configManager.daysToKeepDownloads
        val staleBeforeDateStr = staleBeforeDate.toString()
        // The PDFs to remove are read before the update below changes any rows.
        val pdfsToRemove = fileDownloaderRepository.downloadDao.getPdfsOlderThan(staleBeforeDateStr, days)
        val downloadDao = fileDownloaderRepository.downloadDao as DownloadDao_Impl
        val statement = downloadDao.markDownloadingAsErrorStatement.a()
        downloadDao.database.b()
        try {
            // Binds "Downloading", the cutoff and the number of days to placeholders 1, 2 and 3.
            statement.a(1, "Downloading")
            statement.a(2, staleBeforeDate.toString())
            statement.a(3, configManager.daysToKeepDownloads)
            statement.a()
            downloadDao.database.k()
        } finally {
            downloadDao.database.d()
            downloadDao.markDownloadingAsErrorStatement.a(statement)
        }
        // A null or empty result skips deletion, so userId is read only when there are files to
        // remove.
        if (!pdfsToRemove.isNullOrEmpty()) {
            val userId = configManager.userId!!
            fileDownloaderRepository.deletePdfFilesByPath(userId)
            PdfFileUtils.deletePdfFiles(pdfsToRemove)
        }
    }

    fun showHamburgerResponse(data: ProcessedHamburgerResponse) {
        withView { it.showHamburger(data) }
    }

    override fun openUrl(url: String) {
        if (networkManager.isOnline()) {
            withView { it.openUrl(url) }
        } else {
            withView { it.showUrlOffline() }
        }
    }

}
