/*
 * Drives the password-reset screen end to end against a shared test backend. Each test creates a
 * user, asks the legacy forgot-password API for a reset, and opens the activity with the stored
 * link as its ACTION_VIEW data. It then types into both password fields and taps the change
 * button. The success path expects the shell to start, a session to be saved and a fresh login to
 * accept the new password. The mismatch path expects an on-screen error and an unchanged stored
 * password. The backend is a class rule, so both tests share one server and need distinct emails.
 */
package com.taldavo.android.resetpassword

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.idleMainFor
import com.taldavo.android.shell.ShellActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ForgotPasswordApiService
import unnamed.LoginApi

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun theLinksTokenAndANewPasswordTwiceSignInAndLoginTakesTheNewPassword() {
        val email = "forgetful@edu-portal.example"
        backend.server.addUser(email, "oldpass12", "Forget", "Ful", false)
        val screen = openLink(email)

        changePassword(screen, "newpass34", "newpass34")

        // The reset answers asynchronously on the main looper, so the test polls up to five
        // seconds for a queued activity start. peek leaves the intent in place for the next line
        // to take.
        assertTrue(awaitMain(5000) { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(ShellActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val config = TaldavoApplication.getComponent().getConfigManager()
        assertNotNull(config.getAuthCheckSum())
        assertEquals(backend.server.userId(email).toString(), config.userId)
        val login = legacyApi(LoginApi::class.java).login(email, "newpass34").execute().body()!!
        // A responseCode of 0 on a login with the new password shows the server now holds it.
        assertEquals(0, login.responseCode)
    }

    @Test
    fun mismatchedPasswordsAreRefusedWithPasswordNotMatched() {
        val email = "mismatch@edu-portal.example"
        backend.server.addUser(email, "oldpass12", "Miss", "Match", false)
        val screen = openLink(email)

        changePassword(screen, "newpass34", "newpass35")
        // Gives the click's work half a second of main-looper time before the error texts are
        // read.
        idleMainFor(500)

        assertTrue(texts(screen.findViewById(R.id.cv_root_view)).contains("Password Not Matched"))
        val confirm = screen.findViewById<TextInputLayout>(R.id.et_confirm_password)
        assertEquals(screen.getColor(R.color.error_color), confirm.defaultHintTextColor?.defaultColor)
        assertNull(shadowOf(screen).nextStartedActivity)
        // The old password still matches, so no reset reached the server.
        assertTrue(backend.server.passwordMatches(email, "oldpass12"))
    }

    /** Opens the screen from the link the stand-in wrote for [email]'s reset request. */
    private fun openLink(email: String): ResetPasswordActivity {
        // The response is not read. The call only makes the server record a reset link, which the
        // next line fetches.
        legacyApi(ForgotPasswordApiService::class.java).forgotPassword(email)!!.execute()
        val link = backend.server.lastResetLink(email)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
    }

    private fun changePassword(screen: ResetPasswordActivity, newPassword: String, confirmation: String) {
        screen.findViewById<EditText>(R.id.et_user_new_password).setText(newPassword)
        screen.findViewById<EditText>(R.id.et_user_confirm_password).setText(confirmation)
        screen.findViewById<View>(R.id.bt_change_password).performClick()
    }

    /**
     * Creates the given interface from the app's own legacy Retrofit instance, so the test calls
     * the backend the way the app is configured to.
     */
    private fun <T> legacyApi(api: Class<T>): T = TaldavoApplication.getComponent().getLegacyRetrofit().create(api)

    /** The texts shown in [view] and below it (the error tooltip is drawn inside the screen's root). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
