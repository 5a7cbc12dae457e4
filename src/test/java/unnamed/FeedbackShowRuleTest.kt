/*
 * Checks when ShellActivity opens FeedbackLayerDialog by itself. Each test signs a user in, writes
 * the count of earlier home visits, builds a shell (one more visit) and polls its fragment manager
 * for the dialog. It waits up to ten seconds when the dialog should appear and two seconds when it
 * should not.
 */
package unnamed

import android.view.View
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.awaitValue
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.shell.ShellActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The feedback layer opens by itself once home visits reach feedback_layer_show_on_home_page_after_visits
 * (5 in the defaults), unless feedback was submitted or the layer was put off within
 * feedback_layer_show_dismissed_layer_after_millis (7 days).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackShowRuleTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
        private const val DAY = 86_400_000L
    }

    /**
     * A getter, so each use fetches the config manager from the current test's application
     * component.
     */
    private val prefs get() = TaldavoApplication.getComponent().getConfigManager()

    @Test
    fun opensWhenHomeVisitsReachTheThreshold() {
        // Four earlier visits plus this shell make five, the threshold.
        signIn("visits.reached@example.com", visitsBefore = 4)
        assertTrue(layerOpens())
    }

    @Test
    fun staysAwayBelowTheThreshold() {
        signIn("visits.below@example.com", visitsBefore = 0)
        assertFalse(layerOpens(waitMillis = 2_000))
    }

    @Test
    fun staysAwayOnceFeedbackWasSubmitted() {
        signIn("feedback.sent@example.com", visitsBefore = 4)
        // Set after sign-in with enough visits, so the flag alone must keep the layer away.
        prefs.markHomeFeedbackSubmitted()
        assertFalse(layerOpens(waitMillis = 2_000))
    }

    @Test
    fun maybeLaterKeepsItAwayForTheConfiguredTime() {
        signIn("maybe.later@example.com", visitsBefore = 4)
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        // The first shell must show the layer; Maybe later closes it, and a new shell must not
        // show it again.
        val layer = awaitValue(10_000) { activity.supportFragmentManager.fragments.filterIsInstance<FeedbackLayerDialog>().firstOrNull() }
        layer.requireView().findViewById<View>(R.id.bt_may_be_later).performClick()
        awaitValue(5_000) { if (activity.supportFragmentManager.fragments.none { it is FeedbackLayerDialog }) true else null }
        assertFalse(layerOpens(waitMillis = 2_000))

        // Eight days back is past the seven-day wait, so the next shell shows the layer again.
        prefs.setFeedbackDismissTimestamp(System.currentTimeMillis() - 8 * DAY)
        assertTrue(layerOpens())
    }

    /** Signs in as the app's login does and records the home visits made before this one. */
    private fun signIn(email: String, visitsBefore: Int) {
        val checksum = backend.server.registerUserViaWeb(email, "secret12", "Neha", "Das", false)
        val profile = LoggedInProfileResponse().apply {
            emailId = email
            userId = backend.server.userId(email).toString()
        }
        prefs.saveUserSession(profile.userId, profile, checksum)
        // The visit count is written straight to its preference key.
        prefs.putInt("pref_home_page_visit_count", visitsBefore)
    }

    /** Opens the shell (a home visit) and tells whether the feedback layer shows within the wait. */
    private fun layerOpens(waitMillis: Long = 10_000): Boolean {
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        // awaitMain polls every 50 ms for up to waitMillis and returns whether the dialog
        // appeared, instead of failing the test.
        return awaitMain(waitMillis, Duration.ofMillis(50)) { activity.supportFragmentManager.fragments.any { it is FeedbackLayerDialog } }
    }
}
