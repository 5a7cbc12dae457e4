package com.taldavo.android.resetpassword

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.ShellActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty("taldavo.backend.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun theLinksTokenAndANewPasswordTwiceSignInAndLoginTakesTheNewPassword() {
        val email = "forgetful@edu-portal.example"
        backend.addUser(email, "oldpass12", "Forget", "Ful", false)
        val screen = openLink(email)

        changePassword(screen, "newpass34", "newpass34")

        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(ShellActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val config = TaldavoApplication.getComponent().getConfigManager()
        assertNotNull(config.getAuthCheckSum())
        assertEquals(backend.userId(email).toString(), config.userId)
        val login = legacyApi(LoginApi::class.java).login(email, "newpass34").execute().body()!!
        assertEquals(0, login.responseCode)
    }

    @Test
    fun mismatchedPasswordsAreRefusedWithPasswordNotMatched() {
        val email = "mismatch@edu-portal.example"
        backend.addUser(email, "oldpass12", "Miss", "Match", false)
        val screen = openLink(email)

        changePassword(screen, "newpass34", "newpass35")
        idleFor(500)

        assertTrue(texts(screen.findViewById(R.id.cv_root_view)).contains("Password Not Matched"))
        val confirm = screen.findViewById<TextInputLayout>(R.id.et_confirm_password)
        assertEquals(screen.getColor(R.color.error_color), confirm.defaultHintTextColor?.defaultColor)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(backend.passwordMatches(email, "oldpass12"))
    }

    /** Opens the screen from the link the stand-in wrote for [email]'s reset request. */
    private fun openLink(email: String): ResetPasswordActivity {
        legacyApi(ForgotPasswordApiService::class.java).forgotPassword(email)!!.execute()
        val link = backend.lastResetLink(email)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
    }

    private fun changePassword(screen: ResetPasswordActivity, newPassword: String, confirmation: String) {
        screen.findViewById<EditText>(R.id.et_user_new_password).setText(newPassword)
        screen.findViewById<EditText>(R.id.et_user_confirm_password).setText(confirmation)
        screen.findViewById<View>(R.id.bt_change_password).performClick()
    }

    private fun <T> legacyApi(api: Class<T>): T = TaldavoApplication.getComponent().getLegacyRetrofit().create(api)

    /** The texts shown in [view] and below it (the error tooltip is drawn inside the screen's root). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Lets the main looper run for [millis], long enough for an answer to arrive had a request been sent. */
    private fun idleFor(millis: Long) {
        idleUntil(millis) { false }
    }
}
