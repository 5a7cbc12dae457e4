/*
 * Checks the onboarding screen's slide list, its dot indicator and its two buttons. Each test
 * builds a fresh activity with setup(). The slides are a RecyclerView whose page the indicator
 * follows, and each button starts its screen and finishes this one.
 */
package com.taldavo.android.walkthrough

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.registration.RegistrationScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding slides page with their dots and lead on to sign-up or login. */
@RunWith(RobolectricTestRunner::class)
class WalkThroughScreenTest {
    private fun launch() = Robolectric.buildActivity(WalkThroughScreen::class.java).setup().get()

    @Test
    fun theSlidesShowAndTheDotFollowsThePage() {
        val screen = launch()
        val slides = screen.findViewById<RecyclerView>(R.id.rv_walkthrough_items)
        val dots = screen.findViewById<WalkThroughPagingIndicator>(R.id.pager_indicator)
        // There are four slides. The first one is laid out by setup, so its view holder can be
        // found.
        assertEquals(4, slides.adapter!!.itemCount)
        val first = slides.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.walkthrough_home_title),
            first.findViewById<TextView>(R.id.tv_title).text.toString()
        )
        assertTrue(dots.getChildAt(0).isSelected)

        slides.smoothScrollToPosition(1)
        // Two seconds of looper time let the smooth scroll finish and the indicator move its
        // selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dots.getChildAt(1).isSelected)
        assertFalse(dots.getChildAt(0).isSelected)
    }

    @Test
    fun signUpOpensRegistration() {
        val screen = launch()
        screen.findViewById<Button>(R.id.bt_sign_up).performClick()
        assertEquals(RegistrationScreen::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun loginOpensTheLoginScreen() {
        val screen = launch()
        val signUp = screen.findViewById<Button>(R.id.bt_sign_up)
        val buttons = signUp.parent as ViewGroup
        // The login button is taken as the sibling right after sign-up in their shared parent.
        buttons.getChildAt(buttons.indexOfChild(signUp) + 1).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }
}
