/*
 * Drives ForgotPasswordActivity's reset form against a TestBackend seeded with one held user. Each
 * test builds a fresh activity through requestLink, which types the email and clicks the reset
 * button. It then polls the main looper for a finishing screen or a toast. The cases are the
 * success path back to LoginActivity, the backend's refusal of an unknown address, field
 * validation that sends nothing, and how SaaResponseCallback reports an HTTP error status.
 */
package com.taldavo.android.forgotpassword

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.taldavo.android.R
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.idleMainFor
import com.taldavo.android.outcomeOf
import com.taldavo.android.login.LoginActivity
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
import org.robolectric.shadows.ShadowToast
import okhttp3.ResponseBody
import retrofit2.Response
import unnamed.ApiResponseWrapper
import unnamed.SaaResponseCallback
import unnamed.SomeProblemException
import unnamed.AppUtils

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    companion object {
        /**
         * Seeding this one user makes the first test's address known to the backend and leaves the
         * second test's address unknown.
         */
        @get:ClassRule @JvmStatic val backend = TestBackend { addUser("held.user@edu-portal.example", "oldpass12", "Held", "User", false) }
    }

    @Test
    fun aHeldUsersEmailGetsTheLinkAndReturnsToLogin() {
        val screen = requestLink("held.user@edu-portal.example")

        // awaitMain with a timeout returns whether the condition came true within 5000 ms, so
        // assertTrue fails if the screen never finishes.
        assertTrue(awaitMain(5000) { screen.isFinishing })
        assertEquals("A link to reset your password has been sent to held.user@edu-portal.example", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // The reset link the backend recorded for the address must point under the site's password
        // reset path.
        assertTrue(backend.server.lastResetLink("held.user@edu-portal.example").startsWith(BackendStandIn.SITE + "/user/password/reset/"))
    }

    @Test
    fun anUnknownEmailShowsTheBackendsAnswerAndStays() {
        val screen = requestLink("nobody@edu-portal.example")

        // The toast is awaited first because the backend's answer arrives after the click returns.
        assertTrue(awaitMain(5000) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("No account is registered with nobody@edu-portal.example", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anEmptyOrMalformedEmailMarksTheFieldAndSendsNothing() {
        // The empty string and a value that is not an address are each tried on a new activity.
        for (typed in listOf("", "not-an-email")) {
            val screen = requestLink(typed)
            // Idling for 500 ms gives any request the chance to be answered, so the null toast
            // below shows that no answer was displayed.
            idleMainFor(500)

            assertNull(ShadowToast.getTextOfLatestToast())
            assertFalse(screen.isFinishing)
            val field = screen.findViewById<TextInputLayout>(R.id.et_mail_address)
            assertEquals(screen.getColor(R.color.error_color), field.defaultHintTextColor?.defaultColor)
            // The expected message is taken from AppUtils.validateEmail for the same input. It is
            // searched among all texts under cv_root_view because the error tooltip is drawn
            // there, not inside the field.
            assertTrue(texts(screen.findViewById(R.id.cv_root_view)).contains(AppUtils.validateEmail(screen, typed)))
        }
    }

    @Test
    fun anErrorStatusReachesTheListenerAsAnError() {
        // A 500 status with an empty body; outcomeOf passes back what the callback delivered to
        // its listener, to be compared with SomeProblemException.
        val answer = Response.error<ApiResponseWrapper>(500, ResponseBody.create(null, ""))
        assertEquals(SomeProblemException, outcomeOf(answer) { SaaResponseCallback(it) })
    }

    /** The texts shown in [view] and below it (the error tooltip is drawn inside the screen's root). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun requestLink(email: String): ForgotPasswordActivity {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the text is set.
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_user_email_address).setText(email)
        screen.findViewById<View>(R.id.bt_reset_password).performClick()
        return screen
    }
}
