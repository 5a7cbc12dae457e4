package com.taldavo.android.registration

import android.view.View
import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.WebTestSupport
import com.taldavo.android.awaitMain
import com.taldavo.android.shell.ShellActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun theIssuedChecksumSignsTheNewUserInAndOpensTheShell() {
        val checksum = backend.server.registerUserViaWeb("new.student@edu-portal.example", "secret12", "New", "Student", false)
        val screen = Robolectric.buildActivity(RegistrationScreen::class.java).setup().get()
        val loaded = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The screen must load the registration page with these query parameters.
        assertTrue(loaded, loaded.endsWith("/muser5/UserActivityAMP/getRegistrationAmpPage?fromwhere=androidAppWalkThrough&actionType=registration"))

        // This is what the page does once registration succeeds.
        registrationDone(screen, checksum)

        assertTrue(awaitMain(5000) { screen.isFinishing })
        assertEquals(ShellActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val config = TaldavoApplication.getComponent().getConfigManager()
        assertEquals(checksum, config.getAuthCheckSum())
        assertEquals(backend.server.userId("new.student@edu-portal.example").toString(), config.userId)
    }

    @Test
    fun anUnknownChecksumShowsTheRegistrationPageAgain() {
        val screen = Robolectric.buildActivity(RegistrationScreen::class.java).setup().get()
        val loader = screen.findViewById<View>(R.id.loading_view)
        // The loader shows while the page is loading.
        assertEquals(View.VISIBLE, loader.visibility)

        registrationDone(screen, "0123456789abcdef0123")

        // After the failure, the loader is hidden and the web view is shown again so the user can
        // retry.
        assertTrue(awaitMain(5000) { loader.visibility == View.GONE })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.web_view).visibility)
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
        // No checksum is saved after the failed lookup.
        assertNull(TaldavoApplication.getComponent().getConfigManager().getAuthCheckSum())
    }

    /** Calls the screen's JavaScript interface `WebView` as the registration page does: the flag asks for the profile. */
    private fun registrationDone(screen: RegistrationScreen, checksum: String) {
        WebTestSupport.callBridge(screen.findViewById<WebView>(R.id.web_view), "onRegistrationDone", checksum, true)
    }
}
