/*
 * Runs the app's main shell screen, with a side drawer holding the menu, a toolbar, a bottom
 * contextual bar and a page area whose fragments are swapped by the injected page switcher.
 * onCreate injects, clears restored page fragments, wires the views and listeners, starts loading
 * the user and the menu, fetches remote config and shows the home tab. onResume then opens any
 * landing URL carried by the current intent and strips it out. Most actions go through the
 * presenter, which answers through this activity's ShellView methods; these in turn drive the page
 * switcher, the drawer and the bar. The @Subscribe handlers cover drawer clicks, upgrade layers
 * and PDF files, bracketed by the eventsHelper calls in onStart and onStop.
 */
package com.taldavo.android.shell

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.shell.views.TaldavoContextualBarView
import com.taldavo.android.shell.views.TaldavoHamburgerView
import com.taldavo.android.walkthrough.WalkThroughScreen
import dagger.internal.Preconditions
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.LayerDialogs
import unnamed.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsManager
import unnamed.AnalyticsManagerImpl
import unnamed.AppPermission
import unnamed.BaseMvpActivity
import unnamed.CommonEventManager
import unnamed.ConfigManager
import unnamed.ConfigManagerImpl
import unnamed.ContextualBarItem
import unnamed.DaggerShellComponent
import unnamed.DownloadListener
import unnamed.DownloadNavigator
import unnamed.EventsHelper
import unnamed.ForceUpgradeEvent
import unnamed.HamburgerHeaderClickEvent
import unnamed.HamburgerItemsView
import unnamed.HamburgerListener
import unnamed.HamburgerMyShortlistClickEvent
import unnamed.HamburgerNavigator
import unnamed.HamburgerNotificationClickEvent
import unnamed.HamburgerPageClickEvent
import unnamed.ImageLoader
import unnamed.OpenDownloadedFileEvent
import unnamed.PageSwitcher
import unnamed.PageSwitcherImpl
import unnamed.ReDownloadFileEvent
import unnamed.ScreenUtils
import unnamed.ShellComponent
import unnamed.ShellModule
import unnamed.ShellNavigator
import unnamed.ShellPresenter
import unnamed.ShellView
import unnamed.TaldavoTrackingManager
import unnamed.TaldavoTrackingManagerImpl
import unnamed.SoftUpgradeEvent
import unnamed.TrackingTermListener
import unnamed.WebViewPresenter
import com.taldavo.android.shell.models.ProcessedHamburgerResponse
import com.taldavo.android.shell.views.HamburgerViewSwitcher
import unnamed.ActivityHolder
import unnamed.ContextualBarButton
import unnamed.FeedbackLayerDialog
import unnamed.ForceUpgradeDialog
import unnamed.HamburgerBinder
import unnamed.HamburgerItemSelectListener
import unnamed.HamburgerView
import unnamed.ShellDrawerListener
import unnamed.SoftUpgradeDialog
import unnamed.consumeBackPress
import unnamed.loadNextPage
import unnamed.notificationOpened
import unnamed.observeClickNotificationCount
import unnamed.onChangeNotificationCount
import unnamed.trackPageView
import unnamed.homePageSlideDrawerOpened
import unnamed.homePageSlideDrawerTapped

/**
 * The activity is its own ShellView, so the presenter calls back into this instance, and it is
 * also set as the page switcher's pageCallbacksListener.
 */
class ShellActivity : BaseMvpActivity<ShellView, ShellPresenter>(), ShellView {

    @Inject
    internal lateinit var eventsHelper: EventsHelper

    @Inject
    internal lateinit var commonEventManager: CommonEventManager

    @Inject
    internal lateinit var webViewPresenter: WebViewPresenter

    /**
     * Assigned in onCreate after setContentView, so reading it earlier, for example from an event
     * or the back button, throws UninitializedPropertyAccessException.
     */
    lateinit var drawerLayout: DrawerLayout
    private lateinit var bottomNavigation: TaldavoContextualBarView
    private lateinit var hamburgerView: TaldavoHamburgerView
    private lateinit var hamburgerRoot: FrameLayout
    /**
     * Set only by injectDependencies, and getShellPresenter reads it, so the presenter can only be
     * created after injection.
     */
    private lateinit var shellComponent: ShellComponent
    private lateinit var hamburgerIcon: View
    private lateinit var homeProfileIcon: ImageView
    private lateinit var homeButtonsLayout: View

    /**
     * The scope runs on the main thread with this job as its parent, so the user-details load
     * launched in onCreate is cancelled in onDestroy.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    @Inject
    lateinit var pageSwitcher: PageSwitcher

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var taldavoTrackingManager: TaldavoTrackingManager

    companion object {

        /**
         * Both handleIntentUrl and onResume read this key at call time, so the extra that is
         * looked up always follows its current value.
         */
        var landingUrlExtraKey = "PARAM_LANDING_URL"

        /**
         * The intent carries no extras or data, so a shell started this way opens no landing URL
         * and goes to the home tab.
         */
        fun startShellActivity(activity: Activity) {
            Intent(activity.applicationContext, ShellActivity::class.java)
                    .apply {
                        activity.startActivity(this)
                    }
        }

        // The names the other screens start the shell by.
        fun start(activity: Activity) = startShellActivity(activity)

        fun launch(activity: Activity) = startShellActivity(activity)

        fun landingPageKey() = landingUrlExtraKey
    }

    /**
     * The component has to be built before any field is read from it; it then fills the @Inject
     * fields.
     */
    override fun injectDependencies() {
        // The component takes the application's app component plus a ShellModule holding this
        // activity, which lets shell-scoped objects reach the screen.
        shellComponent = DaggerShellComponent.builder()
                .appComponent(TaldavoApplication.instance.appComponent)
                .shellModule(ShellModule(this))
                .build()
        shellComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh start rather than a recreation, so opening from a
        // notification is tracked once. Both extras must be present, and userId must parse as an
        // Int: "42" gives 42, while a value such as "abc" throws NumberFormatException.
        if (savedInstanceState == null) {
            intent?.extras?.getString("userId")?.let { userId ->
                intent?.extras?.getString("notificationId")?.let {
                    if (configManager.userId !== null)
                        (taldavoTrackingManager as TaldavoTrackingManagerImpl).notificationOpened(userId.toInt(), it, "notification")
                }
            }

        }

        // finish() only schedules the close, so the rest of onCreate still runs for the activity
        // that is closing.
        if ((configManager as ConfigManagerImpl).getUserToken() == null) {
            WalkThroughScreen.start(this)
            finish()
        }

        // Launched on the main dispatcher through the activity scope, so the load does not outlive
        // the activity.
        scope.launch { presenter.loadUserDetails() }

        // Drop page fragments restored from a previous session
        with (pageSwitcher) {
            currentPage = null
            previousPage = null
            val transaction = fragmentManager.beginTransaction()
            for (pageTag in PageSwitcherImpl.pageTags) {
                val frag = fragmentManager.findFragmentByTag(pageTag)
                if (frag != null) {
                    transaction.remove(frag)
                }
            }
            // commitNow removes the fragments synchronously, so they are gone before showHomeTab
            // below adds the home page.
            transaction.commitNow()
        }

        // Every findViewById below and the viewSwitcher getter depend on this layout being set
        // first.
        setContentView(com.taldavo.android.R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(com.taldavo.android.R.id.toolbar)
        val profileImageView = findViewById<ImageView>(com.taldavo.android.R.id.img_taldavo_profile)
        drawerLayout = findViewById(com.taldavo.android.R.id.drawer_layout)
        hamburgerRoot = findViewById(com.taldavo.android.R.id.fl_hamburger_root_view)
        hamburgerView = findViewById(com.taldavo.android.R.id.hamburger_view)
        hamburgerIcon = findViewById(com.taldavo.android.R.id.iv_menu_hamburger)
        val backButton = findViewById<View>(com.taldavo.android.R.id.iv_menu_back)
        // Uses the same id as profileImageView above, so both refer to the one header image.
        homeProfileIcon = findViewById(com.taldavo.android.R.id.img_taldavo_profile)
        homeButtonsLayout = findViewById(com.taldavo.android.R.id.ll_hamburger_back_container)

        findViewById<ImageView>(R.id.iv_header_logo).setOnClickListener { showHomeTab() }
        hamburgerIcon.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }

        homeProfileIcon.setOnClickListener { presenter.openProfile() }
        backButton.setOnClickListener { onBackPressed() }
        // The opened callback logs a tap, and it logs an open only when the start drawer is the
        // one that is open.
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {
                eventsHelper.homePageSlideDrawerTapped()
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    eventsHelper.homePageSlideDrawerOpened()
                }
            }
        })
        // The listeners are added and not replaced, so this one and the one above both receive
        // every drawer callback.
        drawerLayout.addDrawerListener(ShellDrawerListener(this))
        bottomNavigation = findViewById(com.taldavo.android.R.id.bottom_navigation)
        bottomNavigation.itemIconTintList = null
        // A new HamburgerItemSelectListener is built for each click, so it holds no state from one
        // click to the next.
        hamburgerView.setOnHamburgerItemClickListener(object : TaldavoHamburgerView.OnHamburgerItemClickListener {
            override fun onItemClicked(item: TaldavoHamburgerView.HamburgerItem) {
                HamburgerItemSelectListener(this@ShellActivity).onItemClicked(item)
            }
        })

        // The notification count is shown on the bar's notifications button.
        commonEventManager.observeClickNotificationCount().observe(this, Observer {
            // The observer is bound to this activity's lifecycle, and the null shortlist argument
            // leaves the shortlist badge untouched.
            setBarCounts(it, null)
        })

        // Only starts without deep-link data count as a home page view; a landing URL passed as an
        // extra does not stop the tracking.
        if (intent.data == null) {
            (taldavoTrackingManager as TaldavoTrackingManagerImpl).trackPageView("homePage")
        }
        // Runs before showHomeTab below. The URL is left in the intent here, and onResume reads
        // and clears it.
        handleIntentUrl()
        presenter.loadHamburger()

        bottomNavigation.setOnContextualBarButtonClickListener(ActivityHolder(this))
        // From here on, the page switcher reports page changes to onPageSelected, which keeps the
        // bar's selection in step.
        pageSwitcher.pageCallbacksListener = this

        // The cache interval comes from the config manager's own remoteConfig. Activation goes
        // through FirebaseRemoteConfig.getInstance() and its boolean is wrapped in a successful
        // task, so the failure event is logged when the fetch fails and not when activation finds
        // nothing new.
        remoteConfig.fetch((configManager as ConfigManagerImpl).remoteConfig.getLong("remote_config_cache_reload_interval_seconds"))
                .onSuccessTask { Tasks.forResult(FirebaseRemoteConfig.getInstance().activateFetched()) }
                .addOnCompleteListener {
                    if (!it.isSuccessful) {
                        (analyticsManager as AnalyticsManagerImpl).logEvent("remote_config_activate_failed")
                    }
                }

        // Selects the home page and the HOME bar tab together.
        showHomeTab()
        // Each start of the shell is a home visit (counted as the presenter attaches): the
        // feedback layer opens once enough of them were made.
        presenter.showFeedbackIfNeeded()
    }

    /**
     * Only ACTION_DOWN is checked. The raw coordinates are screen-based like the global rect, so a
     * field at (0,200)-(1080,320) loses focus on a touch at y=500. The event is always passed on
     * afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused != null && focused is EditText) {
                // Clear the text field's focus when the user touches outside of it
                val rect = Rect()
                focused.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focused.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun showHomeTab() {
        pageSwitcher.goHome()
        bottomNavigation.selectTab(ContextualBarItem.HOME)
    }

    /**
     * Loads a color resource as a drawable and lays it over the drawer root; resetView uses it.
     */
    private fun applyHamburgerForeground() {
        hamburgerRoot.foreground = resources.getDrawable(com.taldavo.android.R.color.shadow_white, null)
    }

    /**
     * Extras take priority: the return leaves handleIntentUrl from inside the inline also, so
     * intent data is ignored whenever the landing extra exists. Any extra value is turned into a
     * string with toString.
     */
    fun handleIntentUrl() {
        intent.extras?.get(landingUrlExtraKey)?.also {
            gotoUrl(it.toString())
            return
        }

        intent.data?.also {
            gotoUrl(it.toString())
            return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button is consumed and does nothing.
            android.R.id.home -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back is handled by the first step that applies. An open drawer closes, an open submenu
     * closes, then the page switcher may consume the press. Otherwise a non-home page goes to its
     * previous page unless its fragment consumes the press, a page with no previous page goes to
     * the home tab, and the home page asks the presenter to exit.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        if (viewSwitcher.isSubMenuOpen()) {
            viewSwitcher.closeSubMenu()
        } else if (!pageSwitcher.handleBackPress()) {
            if (!pageSwitcher.isHomePage()) {
                if (pageSwitcher.hasPreviousPage()) {
                    if (!pageSwitcher.currentFragment().consumeBackPress()) {
                        // Return to the page that was shown before the current one
                        with (pageSwitcher) {
                            if (hasPreviousPage()) {
                                // Only the home, shortlist and notifications tags are handled, so
                                // any other previous page leaves the screen as it is.
                                when (previousPage) {
                                    PageSwitcherImpl.HOME_TAG -> goHome()
                                    PageSwitcherImpl.SHORTLIST_TAG -> goShortlists()
                                    PageSwitcherImpl.NOTIFICATIONS_TAG -> showNotifications()
                                }
                            }
                        }
                    }
                } else {
                    showHomeTab()
                }
            } else {
                presenter.onExitRequested()
            }
        }
    }

    /**
     * Pages without a bar tab, such as web pages, clear the bar selection.
     */
    override fun onPageSelected(pageTag: String) {
        when (pageTag) {
            PageSwitcherImpl.HOME_TAG -> bottomNavigation.selectTab(ContextualBarItem.HOME)
            PageSwitcherImpl.NOTIFICATIONS_TAG -> bottomNavigation.selectTab(ContextualBarItem.NOTIFICATIONS)
            PageSwitcherImpl.SHORTLIST_TAG -> bottomNavigation.selectTab(ContextualBarItem.SHORTLIST_PAGE)
            else -> bottomNavigation.clearSelection()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedHamburgerHeaderView(event: HamburgerHeaderClickEvent) {
        drawerLayout.closeDrawer(GravityCompat.START)
        presenter.openProfile()
    }

    /**
     * The presenter opens the page before the drawer is closed; the header handler above closes
     * the drawer first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedHamburgerMyShortlist(event: HamburgerMyShortlistClickEvent) {
        presenter.openMyShortlists()
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedHamburgerNotification(event: HamburgerNotificationClickEvent) {
        presenter.openNotifications()
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * The event's content is not read, so every page-click event opens My Downloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedMyShortlistOrNotificationOrMyDownloads(event: HamburgerPageClickEvent) {
        drawerLayout.closeDrawer(GravityCompat.START)

        openMyDownloads()
    }

    /**
     * A new force-upgrade layer is shown for every event that arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedForceUpgradeEvent(forceUpgradeEvent: ForceUpgradeEvent) {
        LayerDialogs.show(this, ForceUpgradeDialog::class.java, args = Bundle())
    }

    /**
     * With nothing stored, the defaults 0 and false show the layer. Dismissed on 25 with the flag
     * true, 26 > 25 shows it; on 30 with the flag true it stays hidden; on 30 with the flag false
     * it shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedSoftUpgradeEvent(softUpgradeEvent: SoftUpgradeEvent) {
        val softUpgradeDismissedInVersion = (configManager as ConfigManagerImpl).getInt("pref_last_soft_upgrade_layer_dismissal_app_version", 0)
        // Skip the layer only if it was already dismissed on version 26 or later
        val shouldShowSoftUpgrade = 26 > softUpgradeDismissedInVersion ||
                !(configManager as ConfigManagerImpl).getBoolean("pref_is_soft_upgrade_layer_dismissed_already", false)
        if (shouldShowSoftUpgrade) {
            LayerDialogs.show(this, SoftUpgradeDialog::class.java, args = Bundle())
        }
    }

    /**
     * The back-button group jumps to 0 and slides 30dp left over 300 ms, and the menu icon slides
     * to x = 20dp. At density 2 that is 0 to -60 px, with the icon ending at 40 px.
     */
    override fun foregroundForHome() {
        homeButtonsLayout.let {
            it.x = ScreenUtils.dpToPx(0).toFloat()
            ObjectAnimator.ofFloat(it, "X", it.x - ScreenUtils.dpToPx(30))
                    .apply {
                        duration = 300L
                        start()
                    }
        }
        hamburgerIcon.let {
            ObjectAnimator.ofFloat(it, "X", ScreenUtils.dpToPx(20).toFloat())
                    .apply {
                        duration = 300L
                        start()
                    }
        }

        pageSwitcher.goHome()
    }

    /**
     * The reverse of foregroundForHome, without changing page: the group starts at -30dp and
     * slides back to 0, and the icon moves to x = 30dp.
     */
    override fun goBack() {
        homeButtonsLayout.let {
            it.x = ScreenUtils.dpToPx(-30).toFloat()
            ObjectAnimator.ofFloat(it, "X", it.x + ScreenUtils.dpToPx(30))
                    .apply {
                        duration = 300L
                        start()
                    }
        }
        hamburgerIcon.let {
            ObjectAnimator.ofFloat(it, "X", ScreenUtils.dpToPx(30).toFloat())
                    .apply {
                        duration = 300L
                        start()
                    }
        }
    }

    /**
     * createPresenter calls this, and it needs shellComponent to be set by injectDependencies
     * first.
     */
    @Inject
    override fun getShellPresenter(): ShellPresenter {
        return shellComponent.shellPresenter()
    }

    override fun pageTag(): String {
        return "screen_shell"
    }

    /**
     * The shell uses the toolbar from its own layout instead of the base activity's default one.
     */
    override fun useDefaultToolbar(): Boolean {
        return false
    }

    override fun showInternetErrorMessage() {
        showMessage(getString(com.taldavo.android.R.string.internet_error_message))
    }

    /**
     * Uses the application context and the short duration, so the toast does not hold this
     * activity.
     */
    override fun showMessage(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.taldavo.android.R.menu.main, menu)
        return true
    }

    /**
     * Cancels the scope and its job, stopping any coroutine still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun hideHamburgerLoading() {
        hamburgerView.hideLoading()
    }

    override fun showHamburgerLoading() {
        hamburgerView.showLoading()
    }

    override fun openMyDownloads() {
        pageSwitcher.showMyDownloads()
    }

    override fun openProfile() {
        presenter.openProfile()
    }

    override fun openProfilePage() {
        presenter.openProfile()
    }

    override fun openMyShortlists() {
        pageSwitcher.goShortlists().dismiss()
    }

    override fun closeScreen() {
        finish()
    }

    override fun goActivityBack() {
        pageSwitcher.closeTopPage()
    }

    override fun setToolbarTitle(userName: String, selectedCourses: List<String>) {
        hamburgerView.setToolbarTitle(userName, selectedCourses)

    }

    override fun setHamburgerItems(hamburgerItems: List<TaldavoHamburgerView.HamburgerItem>) {
        hamburgerView.setHamburgerItems(hamburgerItems)
    }

    override fun setUserDetails(userDetails: LoggedInUser?) {
        hamburgerView.setUserDetails(userDetails)
    }

    override fun setProfileImage(imageUrl: String) {
        // Loads the URL into the header profile icon.
        ImageLoader.loadImage(baseContext, homeProfileIcon, imageUrl)
    }

    /**
     * Every URL, whether from an intent or from a page, is resolved by the presenter's
     * openLandingUrl.
     */
    override fun gotoUrl(url: String) {
        presenter.openLandingUrl(url)
    }

    /**
     * finish() keeps the shell out of the back stack behind the login screen.
     */
    override fun openDashboard() {
        LoginActivity.start(this)
        finish()
    }

    override fun handleMetaInfo(metaInfo: MetaInfo) {
        presenter.handleMetaInfo(metaInfo)
    }

    override fun showNextPage(metaInfo: MetaInfo) {
        // goNext returns the next page, which is then loaded from the meta info.
        pageSwitcher.goNext().loadNextPage(metaInfo)
    }

    /**
     * A web page has no bar tab, so the selection is cleared before the page loads.
     */
    override fun openWebViewPage(url: String) {
        bottomNavigation.clearSelection()
        pageSwitcher.goNext().loadURL(url)
    }

    override fun showSnackbarCopyToClipboard(url: String) {
        // The Custom Tab gets a left-arrow close icon decoded from resources. A launch that
        // throws, for example when no browser can handle the URL, is logged to Crashlytics and
        // nothing is shown to the user.
        val customTabsIntent = CustomTabsIntent.Builder()
                .setCloseButtonIcon(
                        BitmapFactory.decodeResource(
                                resources,
                                com.taldavo.android.R.drawable.ic_keyboard_arrow_left_black
                        )
                )
                .build()

        try {
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    /**
     * The presenter resets the notification first, then the shared count change is signalled with
     * true.
     */
    fun resetCommonEvents() {
        presenter.resetNotification()
        commonEventManager.onChangeNotificationCount(true)
    }

    override fun onNewIntent(intent: Intent?) {
        // Storing the new intent lets the onResume that follows open its URL; without it, onResume
        // would read the old intent.
        setIntent(intent)
    }

    /**
     * Opens the URL of the intent that started the shell or last reached it (onNewIntent), after
     * onCreate has shown the home tab. The URL is then taken out of the intent, so later resumes
     * open nothing.
     */
    override fun onResume() {
        super.onResume()
        handleIntentUrl()
        intent.removeExtra(landingUrlExtraKey)
        intent.data = null
    }

    override fun onStart() {
        super.onStart()
        // Hands the activity to eventsHelper when it becomes visible, pairing with postUnregister
        // in onStop for the @Subscribe handlers.
        eventsHelper.postRegister(this)
    }

    override fun onStop() {
        super.onStop()
        eventsHelper.postUnregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each result overwrites the stored flag, so with several results the last one decides. An
        // empty result array, as on a cancelled request, leaves the flag unchanged.
        if (requestCode == AppPermission.CAMERA.requestCode) {
            for (res in grantResults) {
                val isAllowed = res == PackageManager.PERMISSION_GRANTED
                (configManager as ConfigManagerImpl).setContactPermissionEnabled(isAllowed)
            }
        }
    }

    /**
     * Nothing happens without a title or an external files directory, but the analytics event is
     * logged in every case. An existing file opens in a PDF viewer; a missing one starts a
     * download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openDownloadedFile(event: OpenDownloadedFileEvent) {

        if (event.pdfFile.title != null) {
            val pdfFile = event.pdfFile
            val path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (path != null) {
                val file = File("$path")
                // java.io.File joins the child to the parent even with the leading slash, so the
                // title "notes.pdf" resolves to <downloads dir>/notes.pdf.
                val newFile = File(file, "/${pdfFile.title}")
                if (newFile.exists()) {
                    val target = Intent(Intent.ACTION_VIEW)
                    // FileProvider gives a content URI under this authority, and the read grant
                    // below lets the viewer open it. NO_HISTORY keeps the viewer out of the back
                    // stack.
                    var pdfUri = FileProvider.getUriForFile(this, "com.taldavo.android.provider", newFile)
                    target.setDataAndType(pdfUri, "application/pdf")
                    target.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Without an app that views PDFs there is nothing to start; the user is told so.
                    try {
                        startActivity(target)
                    } catch (e: ActivityNotFoundException) {
                        showMessage("Can not open file")
                    }
                } else {
                    showMessage("Starting Download")
                    val output = Gson().toJson(pdfFile)
                    // The PDF model goes to webViewPresenter.openLandingUrl as JSON, which is how
                    // a download is started.
                    webViewPresenter.openLandingUrl(output)
                }
            }
        }
        (analyticsManager as AnalyticsManagerImpl).logEvent("open_downloaded_pdf")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reDownloadFile(event: ReDownloadFileEvent) {
        // Always downloads again, whether or not the file already exists on disk.
        val output = Gson().toJson(event.pdfFile)
        webViewPresenter.openLandingUrl(output)
    }

    /**
     * Each count is shown only when it is non-null, so a null leaves the previous notifications or
     * shortlist count on the bar unchanged.
     */
    override fun setBarCounts(notificationCount: Int?, shortlistCount: Int?) {
        notificationCount?.let {
            bottomNavigation.setNotificationCount(ContextualBarItem.NOTIFICATIONS, notificationCount)

        }

        shortlistCount?.let {
            bottomNavigation.setNotificationCount(ContextualBarItem.SHORTLIST_PAGE, shortlistCount)
        }
    }

    // The presenter's and the drawer's view (HamburgerView), answered with the shell's own members.

    private val viewSwitcher: HamburgerViewSwitcher
        get() = findViewById(com.taldavo.android.R.id.view_switcher)

    /**
     * Other classes reach the presenter and the config manager through these read-only accessors.
     */
    val navigator: ShellPresenter
        get() = presenter

    val remoteConfigManager: ConfigManager
        get() = configManager

    override fun createPresenter() = getShellPresenter()

    fun openHome() = showHomeTab()

    fun loadUrl(url: String) = openWebViewPage(url)

    override fun showLoader() = hideHamburgerLoading()

    override fun hideLoader() = showHamburgerLoading()

    override fun showEmptyState() = hideHamburgerLoading()

    override fun hideEmptyState() = showHamburgerLoading()

    override fun showLoading() = showHamburgerLoading()

    /**
     * A retry request shows the internet error toast.
     */
    override fun showRetry() = showInternetErrorMessage()

    /**
     * Both a refresh and a profile update reload the whole menu through the presenter.
     */
    override fun refresh() = presenter.loadHamburger()

    override fun updateUserProfile() = presenter.loadHamburger()

    /** The counts from the menu response become the app's shared counts (and the bar's badge). */
    override fun updateCounters(shortlistCount: Int?, notificationCount: Int?) {
        // A null count leaves the shared value as it was, while a 0 is stored.
        shortlistCount?.let { commonEventManager.setShortListCollegesCount(it) }
        notificationCount?.let { commonEventManager.setNotificationCount(it) }
    }

    override fun showMenuItems(menuItemList: List<TaldavoHamburgerView.HamburgerItem>) = setHamburgerItems(menuItemList)

    override fun showUserProfile(loggedInUser: LoggedInUser?) = setUserDetails(loggedInUser)

    override fun showCourses(course: String, icons: List<String>) = setToolbarTitle(course, icons)

    override fun showProfileImage(imageUrl: String) = setProfileImage(imageUrl)

    /**
     * Binds the processed menu response onto this activity as the drawer's HamburgerView, with the
     * presenter handling the binder's actions.
     */
    override fun showHamburger(data: ProcessedHamburgerResponse) = HamburgerBinder<HamburgerView>(presenter, data).bindView(this)

    override fun showMetaInfo(metaInfo: MetaInfo) = handleMetaInfo(metaInfo)

    override fun openMetaInfo(metaInfo: MetaInfo) = showNextPage(metaInfo)

    /**
     * A null footer is ignored.
     */
    override fun showFooter(footer: MetaInfo?) {
        footer?.let { handleMetaInfo(it) }
    }

    override fun showMessageText(item: String) = showMessage(item)

    override fun navigateTo(message: String) = showMessage(message)

    override fun openPageUrl(url: String) = gotoUrl(url)

    override fun openUrl(openUrl: String) = openWebViewPage(openUrl)

    override fun showMetaInfoOffline() = showInternetErrorMessage()

    override fun showLoginOffline() = showInternetErrorMessage()

    override fun showUrlOffline() = showInternetErrorMessage()

    override fun showLogin() = openDashboard()

    override fun openDrawer() = drawerLayout.openDrawer(GravityCompat.START)

    override fun openHamburger() = openDrawer()

    override fun closeDrawer() = drawerLayout.closeDrawer(GravityCompat.START)

    /**
     * Unlike closeDrawer, the caller chooses whether the close is animated.
     */
    override fun closeHamburger(animate: Boolean) = drawerLayout.closeDrawer(GravityCompat.START, animate)

    /**
     * Nested menu items go straight to the presenter to handle.
     */
    override fun openHamburgerItem(item: TaldavoHamburgerView.NestedHamburgerItem) = presenter.onNestedItemClicked(item)

    /** The drawer's menu goes back to its main list with its light foreground. */
    override fun resetView() {
        viewSwitcher.closeSubMenu()
        applyHamburgerForeground()
    }

    /**
     * Showing an empty list empties the drawer menu.
     */
    override fun clearMenu() = setHamburgerItems(emptyList())

    override fun openNotifications() {
        pageSwitcher.showNotifications().dismiss()
    }

    /**
     * Each call shows a new layer with an empty argument bundle.
     */
    override fun showFeedbackLayer() = LayerDialogs.show(this, FeedbackLayerDialog::class.java, args = Bundle())

    override fun hideFeedbackLayer() {
        // Dismisses every FeedbackLayerDialog among the fragment manager's top-level fragments,
        // and does nothing when none is showing.
        supportFragmentManager.fragments.filterIsInstance<FeedbackLayerDialog>().forEach { it.dismiss() }
    }
}
