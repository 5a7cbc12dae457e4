/*
 * Drives WebviewPageFragment under Robolectric, hosted alone and inside ShellActivity, and checks
 * where loaded URLs go and what JavaScript bridge calls do. The shell test logs a user in over
 * HTTP against the class-wide server and saves the session before it builds the shell. Every
 * action is followed by WebTestSupport.idle() before its checks.
 */
package com.taldavo.android.webview

import android.content.Intent
import android.webkit.WebView
import com.google.gson.Gson
import com.taldavo.android.R
import com.taldavo.android.TestBackend
import com.taldavo.android.WebTestSupport
import com.taldavo.android.WebTestSupport.app
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.shell.ShellActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebviewPageFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackend()
    }

    @Test
    fun portalUrlLoadsInThePageAndTheBridgeSetsTheShortlistCount() {
        val fragment = WebTestSupport.host(WebviewPageFragment())
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)

        val url = "https://www.edu-portal.example/engineering/colleges-in-delhi"
        fragment.loadURL(url)
        WebTestSupport.idle()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The bridge gets the count as the string 7, and the event manager must then hold the
        // number 7, so the text is parsed to an Int on the way.
        WebTestSupport.callBridge(webView, "getShortListCount", "7")
        WebTestSupport.idle()
        assertEquals(7, app.component.getCommonEventManager().observeShortListCollegesCount().value)
    }

    @Test
    fun inTheShellOutsideUrlsGoOutTheRootAndTheBridgeGoHomeAndTheBridgeDials() {
        // Logs the new user in over HTTP and saves the returned profile as the session; each !!
        // fails the test at once on a missing body or checksum.
        backend.server.addUser("web.user@example.com", "secret12", "Asha", "Verma", false)
        val form = FormBody.Builder().add("email", "web.user@example.com").add("password", "secret12").build()
        val login = Request.Builder().url(backend.server.baseUrl() + "/api/v1/User/login").post(form).build()
        val profile = Gson().fromJson(OkHttpClient().newCall(login).execute().body()!!.string(), LoggedInProfileResponse::class.java)
        app.component.getConfigManager().saveUserSession(profile.userId, profile, profile.authChecksum!!)
        val shell = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        // A function, not a value, so each call reads the page shown at that moment.
        val page = { shell.pageSwitcher.currentPage }
        val portalUrl = "https://www.edu-portal.example/exams"
        shell.openWebViewPage(portalUrl)
        WebTestSupport.idle()
        assertEquals("WEBVIEW_PAGE", page())
        val fragment = shell.supportFragmentManager.findFragmentByTag("WEBVIEW_PAGE") as WebviewPageFragment
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)

        // ACTION_DIAL with tel:123 opens the dialer with the number filled in; the call itself is
        // not placed.
        WebTestSupport.callBridge(webView, "onClickedOnCalling", true, "123")
        WebTestSupport.idle()
        val dial = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:123", dial.dataString)

        // A URL off the portal host leaves the app through ACTION_VIEW, while the WebView and the
        // shown page both stay as they were.
        fragment.loadURL("https://outside.example/page")
        WebTestSupport.idle()
        val outside = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://outside.example/page", outside.dataString)
        assertEquals(portalUrl, shadowOf(webView).lastLoadedUrl)
        assertEquals("WEBVIEW_PAGE", page())

        // The portal root is not loaded in the WebView either; it sends the shell to HOME_PAGE
        // instead.
        fragment.loadURL("https://www.edu-portal.example/")
        WebTestSupport.idle()
        assertEquals("HOME_PAGE", page())
        assertEquals(portalUrl, shadowOf(webView).lastLoadedUrl)

        shell.openWebViewPage(portalUrl)
        WebTestSupport.idle()
        assertEquals("WEBVIEW_PAGE", page())
        WebTestSupport.callBridge(webView, "loadHomePage", true)
        WebTestSupport.idle()
        assertEquals("HOME_PAGE", page())
        // nextStartedActivity takes each intent off the queue, so null means neither switch to
        // home started an activity.
        assertNull(shadowOf(shell).nextStartedActivity)
    }
}
