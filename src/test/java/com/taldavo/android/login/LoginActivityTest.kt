package com.taldavo.android.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputEditText
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.outcomeOf
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shortregistration.ShortRegistrationScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import okhttp3.ResponseBody
import retrofit2.Response
import unnamed.LoggedInProfileApiCallback
import unnamed.SomeProblemException
import unnamed.ShortRegistrationDialog

/** Login against the backend stand-in with a user it holds. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        /**
         * The fifth argument is the only difference in kind between the two users. The user added
         * with `true` is the one the short-registration test expects to be sent to complete
         * registration.
         */
        @get:ClassRule @JvmStatic val backend = TestBackend {
            addUser("asha@edu-portal.example", "secret12", "Asha", "Rao", false)
            addUser("ravi@edu-portal.example", "secret34", "Ravi", "Das", true)
        }
    }

    /**
     * These are getters, not stored values, so each test reads the application that Robolectric
     * creates for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TaldavoApplication
    private val config get() = app.component.getConfigManager()

    @Before
    fun useBackend() {
        // This must run before `launch`, because the activity's network calls take their base URL
        // from this property. The stopped-backend test later replaces it for that one test.
        System.setProperty("taldavo.backend.url", backend.server.baseUrl())
    }

    /**
     * `setup()` drives the activity through create, start and resume, so its views exist and
     * accept clicks.
     */
    private fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Both fields are set before the click, so the screen's validation sees the pair that the test
     * means to send.
     */
    private fun LoginActivity.submit(email: String, password: String) {
        findViewById<TextInputEditText>(R.id.et_email_address).setText(email)
        findViewById<TextInputEditText>(R.id.user_pass).setText(password)
        findViewById<Button>(R.id.bt_login_button).performClick()
    }

    /**
     * Collects the text of every `TextView` under `view`, depth first. This lets a field tooltip
     * be found wherever the layout places it. For example, a layout holding one label and one
     * error view yields both strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRightPasswordSavesTheSessionAndOpensTheShell() {
        val login = launch()
        login.submit("asha@edu-portal.example", "secret12")
        // The login answer arrives asynchronously. `peekNextStartedActivity` only looks, so the
        // following `nextStartedActivity` still gets the same intent.
        assertTrue(awaitMain(5000) { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(ShellActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)
        assertTrue(config.isUserDetailsComplete())
        assertEquals(backend.server.userId("asha@edu-portal.example").toString(), config.userId)
        // A saved session means both a non-empty auth checksum and a non-empty stored cookie.
        assertTrue(config.getAuthCheckSum()!!.isNotEmpty())
        assertTrue(config.getString("pref_user_cookie", null)!!.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsInvalidCredentials() {
        val login = launch()
        login.submit("asha@edu-portal.example", "wrong-password")
        // The failure is reported only by a toast, so the test waits for one to appear.
        assertTrue(awaitMain(5000) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Invalid user email/Password", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_page_loader).visibility)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(config.isUserDetailsComplete())
    }

    @Test
    fun anEmptyOrMalformedEmailGetsTheFieldTooltipAndSendsNothing() {
        val login = launch()
        login.submit("", "secret12")
        assertTrue(texts(login.findViewById(R.id.view_login)).contains(app.getString(R.string.error_email_empty)))
        login.submit("asha.edu-portal.example", "secret12")
        val shown = texts(login.findViewById(R.id.view_login))
        assertTrue(shown.contains(app.getString(R.string.error_email_invalid)))
        assertFalse(shown.contains(app.getString(R.string.error_email_empty)))
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_page_loader).visibility)
        // Sleeping and then draining the main looper gives any stray network callback a chance to
        // post a toast. A null toast afterwards shows that no request was answered.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(config.isUserDetailsComplete())
    }

    @Test
    fun anEmptyPasswordGetsThePasswordTooltip() {
        val login = launch()
        login.submit("asha@edu-portal.example", "")
        assertTrue(texts(login.findViewById(R.id.view_login)).contains(app.getString(R.string.error_password_empty)))
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_page_loader).visibility)
    }

    @Test
    fun withTheBackendStoppedTheErrorAsksToTryAgain() {
        // Port 0 lets the system pick a free port. Stopping the server leaves a URL that nothing
        // answers, so the login call fails to connect.
        val stopped = BackendStandIn.start(0)
        System.setProperty("taldavo.backend.url", stopped.baseUrl())
        stopped.stop()
        val login = launch()
        login.submit("asha@edu-portal.example", "secret12")
        assertTrue(awaitMain(5000) { ShadowToast.getTextOfLatestToast() != null })
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" and try again."))
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_page_loader).visibility)
        assertFalse(config.isUserDetailsComplete())
    }

    @Test
    fun anErrorStatusReachesTheListenerAsAnError() {
        // A 500 status with an empty body is enough to exercise the error path.
        val answer = Response.error<LoggedInProfileResponse?>(500, ResponseBody.create(null, ""))
        // `outcomeOf` passes the response through the callback and returns what reached the
        // listener, which must be the `SomeProblemException` object.
        assertEquals(SomeProblemException, outcomeOf(answer) { LoggedInProfileApiCallback(it) })
    }

    @Test
    fun aShortRegisteredUserIsAskedToCompleteRegistration() {
        val login = launch()
        login.submit("ravi@edu-portal.example", "secret34")
        // This is a `var` captured by the wait lambda, so the dialog found while polling can be
        // used once the wait ends.
        var prompt: ShortRegistrationDialog? = null
        assertTrue(awaitMain(5000) {
            prompt = login.supportFragmentManager.findFragmentByTag("ShortRegistrationDialog") as ShortRegistrationDialog?
            prompt?.view != null
        })
        assertTrue(config.isUserShortRegistered)
        assertTrue(config.isUserDetailsComplete())
        // The dialog's registration button must open `ShortRegistrationScreen` and finish the
        // login screen.
        prompt!!.requireView().findViewById<View>(R.id.bt_goto_registration).performClick()
        assertEquals(ShortRegistrationScreen::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aLoggedInUserGoesStraightOnToTheShell() {
        val first = launch()
        first.submit("asha@edu-portal.example", "secret12")
        // Here the wait is for the saved session, not for a started activity, because the next
        // launch depends only on that session.
        assertTrue(awaitMain(5000) { config.isUserDetailsComplete() })
        // This second launch never calls `submit`. The session saved by the first one is what
        // sends it straight to the shell.
        val again = launch()
        assertEquals(ShellActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
