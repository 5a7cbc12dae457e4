/*
 * Exercises the signed-in shell activity through its real views against a shared test backend.
 * Each test first calls signIn, which adds a fresh numbered user, logs in over plain HTTP and
 * saves the profile and checksum in the config manager. Only then does it start the shell, so the
 * shell finds a session when it is created. Helpers measure and lay out the window while polling
 * the main looper, because server answers and view updates arrive there. They find views by
 * walking the view tree. The last test feeds the menu repository's callback directly, with no
 * activity.
 */
package com.taldavo.android.shell

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import com.google.gson.Gson
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.outcomeOf
import com.taldavo.android.unused
import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.shell.models.HamburgerResponse
import com.taldavo.android.shell.views.HamburgerViewSwitcher
import com.taldavo.android.shell.views.TaldavoContextualBarView
import java.io.File
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import unnamed.WebCookieStore
import unnamed.HamburgerCallback
import unnamed.HamburgerMenuRepository
import unnamed.HomeApiService
import unnamed.ContextualBarButton
import unnamed.ContextualBarButtonView
import unnamed.FeedbackLayerDialog
import unnamed.OpenDownloadedFileEvent

/**
 * The shell for a signed-in user against the backend stand-in: its pages and back stack, the
 * drawer's menu and its items, the bottom bar, deep links and logout.
 */
@RunWith(RobolectricTestRunner::class)
class ShellActivityTest {

    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()

        /**
         * Counts users across the whole class so each email is unique. The backend is a class rule
         * and keeps users from earlier tests.
         */
        private var users = 0
    }

    private val app get() = RuntimeEnvironment.getApplication() as TaldavoApplication
    private val config get() = app.component.getConfigManager()

    /** A new stand-in user, signed in the way login leaves the app: profile and checksum saved. */
    private fun signIn(): String {
        // Pre-increment makes the first address end in 1, the next in 2, and so on.
        val email = "shell.user${++users}@example.com"
        backend.server.addUser(email, "secret12", "Asha", "Verma", false)
        val form = FormBody.Builder().add("email", email).add("password", "secret12").build()
        // Login is posted straight to the server rather than through the login screen, so only the
        // saved session is under test.
        val request = Request.Builder().url(backend.server.baseUrl() + "/api/v1/User/login").post(form).build()
        val json = OkHttpClient().newCall(request).execute().body()!!.string()
        val profile = Gson().fromJson(json, LoggedInProfileResponse::class.java)
        // The checksum is asserted non-null, so a login answer without one fails the test here.
        config.saveUserSession(profile.userId, profile, profile.authChecksum!!)
        return email
    }

    private fun start(intent: Intent = Intent(app, ShellActivity::class.java)): ShellActivity =
        Robolectric.buildActivity(ShellActivity::class.java, intent).setup().get()

    /** Runs the main looper and lays the screen out until [done] holds (the network answers on it). */
    private fun await(activity: Activity, done: () -> Boolean) = check(awaitMain(5000) {
        val screen = activity.window.decorView
        // An exact 1080 by 1920 measure gives views real sizes. Without a layout pass,
        // RecyclerView lists hold no children to read and isShown has nothing laid out to report.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        done()
    }) { "timed out" }

    /** Lets the drawer's slide run to its end (it moves when the drawer layout scrolls). */
    private fun settle(shell: ShellActivity) = repeat(60) {
        // Sixty 20 ms steps give 1.2 s of looper time. computeScroll after each step moves the
        // drawer, since nothing draws frames here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shell.drawerLayout.computeScroll()
    }

    /**
     * The menu counts as loaded once "Logout" appears. The first test shows it is the last item.
     */
    private fun ShellActivity.loadDrawer() = await(this) { drawerTexts(R.id.rv_main_hamburger_items).contains("Logout") }

    private fun ShellActivity.page() = pageSwitcher.currentPage

    /**
     * Collects this view if it is a T, then its descendants depth first in child order, so the
     * list keeps the screen order of the views.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        listOfNotNull(takeIf { type.isInstance(it) }?.let(type::cast)) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    private fun ShellActivity.drawerTexts(list: Int) = findViewById<View>(list).all(TextView::class.java).map { it.text.toString() }

    private fun ShellActivity.tapDrawerItem(title: String) {
        // Opening without animation shows the items at once. isShown below then skips an item with
        // the same title on the hidden menu level.
        drawerLayout.openDrawer(GravityCompat.START, false)
        findViewById<View>(R.id.hamburger_view).all(TextView::class.java)
            .first { it.id == R.id.tv_hamburger_section_item && it.text == title && it.isShown }
            .let { it.parent as View }.performClick()
        // An always-true condition lays the screen out once and returns.
        await(this) { true }
    }

    private fun ShellActivity.webUrl(): String? =
        shadowOf(supportFragmentManager.findFragmentByTag("WEBVIEW_PAGE")!!.requireView().all(WebView::class.java).first()).lastLoadedUrl

    private fun ShellActivity.barButton(button: ContextualBarButton) =
        findViewById<View>(R.id.bottom_navigation).all(ContextualBarButtonView::class.java).first { it.contextualBarButton == button }

    private fun ShellActivity.tapBar(button: ContextualBarButton) {
        // Selects by setting the bar's selected item id to the enum's id rather than clicking a
        // button view.
        findViewById<TaldavoContextualBarView>(R.id.bottom_navigation).selectedItemId = button.id
        await(this) { true }
    }

    private fun ShellActivity.back() {
        onBackPressed()
        await(this) { true }
    }

    @Test
    fun aSignedInUserRestsOnHomeWithTheDrawerMenuAndLogoutReturnsToLogin() {
        signIn()
        val shell = start()
        shell.loadDrawer()

        assertFalse(shell.isFinishing)
        assertEquals("HOME_PAGE", shell.page())
        assertFalse(shell.supportFragmentManager.findFragmentByTag("HOME_PAGE")!!.isHidden)
        // The other three pages are created with the shell but stay hidden behind home.
        listOf("WEBVIEW_PAGE", "NOTIFICATION_PAGE", "MYSHORTLISTS_PAGE").forEach {
            assertTrue(it, shell.supportFragmentManager.findFragmentByTag(it)!!.isHidden)
        }
        assertTrue(shell.barButton(ContextualBarButton.HOME).isSelected)
        assertEquals("Asha Verma", shell.findViewById<TextView>(R.id.tv_profile_name).text.toString())
        val menu = shell.drawerTexts(R.id.rv_main_hamburger_items)
        assertTrue(menu.toString(), menu.containsAll(listOf("Other streams", "Colleges", "Exams", "Articles")))
        // The fixed tail of the menu is checked in order. The server's sections come before it.
        assertEquals(listOf("About Campusly", "About Us", "Feedback", "Study Abroad", "Logout"), menu.takeLast(5))

        shell.tapDrawerItem("Logout")

        assertEquals(LoginActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
        assertTrue(shell.isFinishing)
        assertNull(config.getAuthCheckSum())
        assertNull(config.loggedInUser)
    }

    @Test
    fun backReturnsThroughThePagesToHomeAndThenLeaves() {
        signIn()
        val shell = start()
        shell.loadDrawer()

        // Back from a bar page other than home returns to home and reselects its bar button.
        shell.tapBar(ContextualBarButton.NOTIFICATIONS)
        assertEquals("NOTIFICATION_PAGE", shell.page())
        shell.back()
        assertEquals("HOME_PAGE", shell.page())
        assertTrue(shell.barButton(ContextualBarButton.HOME).isSelected)

        shell.tapBar(ContextualBarButton.SHORTLIST_PAGE)
        // A web page opened from a bar page goes back to that page, not to home.
        shell.openWebViewPage("https://www.edu-portal.example/exams")
        await(shell) { true }
        assertEquals("WEBVIEW_PAGE", shell.page())
        shell.back()
        assertEquals("MYSHORTLISTS_PAGE", shell.page())
        shell.tapBar(ContextualBarButton.NOTIFICATIONS)
        shell.openWebViewPage("https://www.edu-portal.example/exams")
        await(shell) { true }
        shell.back()
        assertEquals("NOTIFICATION_PAGE", shell.page())
        shell.tapBar(ContextualBarButton.HOME)

        shell.drawerLayout.openDrawer(GravityCompat.START, false)
        // My downloads opens in the one-time container as one back-stack entry. Back pops it and
        // hides the container again.
        shell.findViewById<View>(R.id.tv_my_downloads).performClick()
        settle(shell)
        assertEquals(View.VISIBLE, shell.findViewById<View>(R.id.fl_one_time_fragment_container).visibility)
        assertEquals(1, shell.supportFragmentManager.backStackEntryCount)
        shell.back()
        assertEquals("HOME_PAGE", shell.page())
        assertEquals(View.GONE, shell.findViewById<View>(R.id.fl_one_time_fragment_container).visibility)
        assertEquals(0, shell.supportFragmentManager.backStackEntryCount)

        val subMenu = shell.findViewById<HamburgerViewSwitcher>(R.id.view_switcher)
        shell.drawerLayout.openDrawer(GravityCompat.START, false)
        // With a submenu open, back closes the drawer and returns the submenu to the main level.
        shell.tapDrawerItem("Colleges")
        assertTrue(subMenu.isSubMenuOpen())
        shell.back()
        settle(shell)
        assertFalse(shell.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(subMenu.isSubMenuOpen())
        // The submenu is forced forward with the drawer closed. Back still resets it and the page
        // stays on home.
        subMenu.switchContentForward()
        shell.back()
        assertFalse(subMenu.isSubMenuOpen())
        assertEquals("HOME_PAGE", shell.page())
        assertFalse(shell.isFinishing)

        // Back on home with nothing else open is the only case that finishes the activity.
        shell.back()
        assertTrue(shell.isFinishing)
    }

    @Test
    fun eachBarButtonOpensItsPage() {
        signIn()
        val shell = start()
        shell.loadDrawer()

        mapOf(
            ContextualBarButton.SHORTLIST_PAGE to "MYSHORTLISTS_PAGE",
            ContextualBarButton.NOTIFICATIONS to "NOTIFICATION_PAGE",
            ContextualBarButton.HOME to "HOME_PAGE"
        ).forEach { (button, page) ->
            shell.tapBar(button)
            assertEquals(page, shell.page())
            assertTrue(button.name, shell.barButton(button).isSelected)
        }
        // Search and compare have no page of their own. They load fixed portal URLs into the web
        // page.
        shell.tapBar(ContextualBarButton.SEARCH)
        assertEquals("WEBVIEW_PAGE", shell.page())
        assertEquals("https://www.edu-portal.example/search", shell.webUrl())
        shell.tapBar(ContextualBarButton.COMPARE)
        assertEquals("https://www.edu-portal.example/resources/college-comparison", shell.webUrl())
    }

    @Test
    fun drawerItemsActByTheirIdsAndTheProfileIconOpensTheProfilePage() {
        signIn()
        val shell = start()
        shell.loadDrawer()

        shell.tapDrawerItem("Colleges")
        // Colleges has a submenu, so the view switcher moves to child 1 with its title and items.
        // The back arrow returns it to child 0.
        assertEquals(1, shell.findViewById<HamburgerViewSwitcher>(R.id.view_switcher).displayedChild)
        assertEquals("Colleges", shell.findViewById<TextView>(R.id.main_menu).text.toString())
        assertTrue(shell.drawerTexts(R.id.rv_secondary_hamburger_items).contains("By city"))
        shell.findViewById<View>(R.id.img_secondary_hamburger_back_button).performClick()
        assertEquals(0, shell.findViewById<HamburgerViewSwitcher>(R.id.view_switcher).displayedChild)

        shell.tapDrawerItem("Articles")
        assertEquals("WEBVIEW_PAGE", shell.page())
        // Only the host and the trailing articles segment are fixed, so the URL is matched against
        // a pattern.
        assertTrue(shell.webUrl()!!, shell.webUrl()!!.matches(Regex("https://www\\.edu-portal\\.example/.+/articles")))

        shell.tapDrawerItem("About Us")
        assertEquals("https://www.edu-portal.example/mcommon5/MobileSiteStatic/aboutus", shell.webUrl())
        shell.tapDrawerItem("Study Abroad")
        // A page off the portal's site opens outside the app (Custom Tabs), not in the web page.
        val external = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("https://studyabroad.example/", external.dataString)
        shell.tapDrawerItem("Feedback")
        // Feedback adds a dialog fragment over the shell instead of changing the page.
        assertTrue(shell.supportFragmentManager.fragments.any { it is FeedbackLayerDialog })

        shell.findViewById<View>(R.id.img_taldavo_profile).performClick()
        await(shell) { true }
        // The profile icon loads the profile edit URL into the web page.
        assertEquals("https://www.edu-portal.example/userprofile/edit", shell.webUrl())
    }

    @Test
    fun aDeepLinkOpensItsUrlAndANotificationOpenIsMarkedRead() {
        val email = signIn()
        backend.server.addNotifications(email, 1)
        val notificationId = backend.server.notificationIds(email).first()
        val url = "https://www.edu-portal.example/exams/jee-main"
        // The user id and notification id extras mark the intent as a notification open for that
        // user.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url), app, ShellActivity::class.java)
            .putExtra("userId", backend.server.userId(email).toString())
            .putExtra("notificationId", notificationId)

        val controller = Robolectric.buildActivity(ShellActivity::class.java, intent).setup()
        val shell = controller.get()
        // Waiting on the server's read mark shows the shell reported the notification as read
        // before the page is checked.
        await(shell) { backend.server.readMarks(email).containsKey(notificationId) }

        assertEquals("WEBVIEW_PAGE", shell.page())
        assertEquals(url, shell.webUrl())
        shell.back()
        assertEquals("HOME_PAGE", shell.page())
        // Coming back to the app opens the deep link no more.
        controller.pause().resume()
        await(shell) { true }
        assertEquals("HOME_PAGE", shell.page())
    }

    @Test
    fun aDownloadedPdfWithNoViewerInstalledIsToldAndTheShellStays() {
        signIn()
        val shell = start()
        // The file holds only a PDF header, which is enough for it to exist in the downloads
        // directory.
        File(shell.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "brochure.pdf").writeText("%PDF-1.4")
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a PDF viewer.
        shadowOf(app).checkActivities(true)
        // FileProvider keeps the paths it first read for the whole run; each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

        shell.openDownloadedFile(OpenDownloadedFileEvent(PdfFile().apply { title = "brochure.pdf" }))

        // The shell shows this toast for the failed start and keeps running.
        assertEquals("Can not open file", ShadowToast.getTextOfLatestToast())
        assertFalse(shell.isFinishing)
    }

    @Test
    fun aMenuAnswerWithoutSectionsReachesTheListenerAsAnError() {
        // The service and cookie store are unused objects, since only the callback's handling of
        // the answer is reached.
        val sections = HamburgerMenuRepository(unused(HomeApiService::class.java), unused(WebCookieStore::class.java))
        // Both answers are successful but have no sections: one has no data at all, the other has
        // data with only a name.
        for (json in listOf("""{"responseCode":0}""", """{"responseCode":0,"data":{"firstName":"Asha"}}""")) {
            val answer = Response.success(Gson().fromJson(json, HamburgerResponse::class.java))
            // outcomeOf gets the answer and a factory for the callback. Each body is expected to
            // end in a NullPointerException.
            assertTrue(outcomeOf(answer) { HamburgerCallback(sections, it) } is NullPointerException)
        }
    }
}
