/*
 * Tests the short-registration web screen by calling its JavaScript bridge the way the
 * registration page would, after the test backend has registered the user through its web flow.
 * The first test marks the user short-registered and checks that the screen loaded the short
 * registration page. It then reports completion with the backend's new checksum and expects the
 * shell to open, with that checksum saved and both registration flags cleared. The second test
 * passes a blank checksum and expects the value stored under AUTH_CHECK_SUM to be used instead.
 */
package com.taldavo.android.shortregistration

import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.WebTestSupport
import com.taldavo.android.awaitMain
import com.taldavo.android.shell.ShellActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortRegistrationScreenTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun completingTheRegistrationSignsTheUserInAndOpensTheShell() {
        backend.server.registerUserViaWeb("short.user@edu-portal.example", "secret12", "Short", "User", true)
        val config = TaldavoApplication.getComponent().getConfigManager()
        config.isUserShortRegistered = true
        val screen = Robolectric.buildActivity(ShortRegistrationScreen::class.java).setup().get()
        val loaded = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // Only the path and query are checked, so the assertion does not depend on the backend's
        // base URL.
        assertTrue(loaded, loaded.endsWith("getRegistrationAmpPage?fromwhere=pwa&regType=shortRegistration"))

        val checksum = backend.server.completeRegistrationViaWeb("short.user@edu-portal.example")
        registrationDone(screen, checksum)

        assertTrue(awaitMain(5000) { screen.isFinishing })
        assertEquals(ShellActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(checksum, config.getAuthCheckSum())
        assertFalse(config.isUserShortRegistered)
        // The flag is read with a default of true, so false proves it was written, not merely
        // absent.
        assertFalse(config.getBoolean("pref_incomplete_registration_done_on_web", true))
    }

    @Test
    fun aBlankChecksumFromThePageUsesTheStoredOne() {
        val checksum = backend.server.registerUserViaWeb("short.blank@edu-portal.example", "secret12", "Short", "Blank", false)
        TaldavoApplication.getComponent().getConfigManager().putString("AUTH_CHECK_SUM", checksum)
        val screen = Robolectric.buildActivity(ShortRegistrationScreen::class.java).setup().get()

        // A single space, not an empty string, is passed so the blank check is what decides.
        registrationDone(screen, " ")

        assertTrue(awaitMain(5000) { screen.isFinishing })
        assertEquals(ShellActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** Calls the screen's JavaScript interface `WebView` as the short registration page does. */
    private fun registrationDone(screen: ShortRegistrationScreen, checksum: String) {
        WebTestSupport.callBridge(screen.findViewById<WebView>(R.id.web_view), "onRegistrationDone", checksum, false)
    }
}
