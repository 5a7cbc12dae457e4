package unnamed

import android.os.Looper
import android.view.View
import backend.BackendStandIn
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.shell.ShellActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feedback layer opens by itself once home visits reach feedback_layer_show_on_home_page_after_visits
 * (5 in the defaults), unless feedback was submitted or the layer was put off within
 * feedback_layer_show_dismissed_layer_after_millis (7 days).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackShowRuleTest {
    companion object {
        private val backend = BackendStandIn.start(0)
        private const val DAY = 86_400_000L

        init {
            System.setProperty("taldavo.backend.url", backend.baseUrl())
            // Retrofit answers on the main thread only where it sees Android's VM.
            System.setProperty("java.vm.name", "Dalvik")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val prefs get() = TaldavoApplication.getComponent().getConfigManager()

    @Test
    fun opensWhenHomeVisitsReachTheThreshold() {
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
        prefs.markHomeFeedbackSubmitted()
        assertFalse(layerOpens(waitMillis = 2_000))
    }

    @Test
    fun maybeLaterKeepsItAwayForTheConfiguredTime() {
        signIn("maybe.later@example.com", visitsBefore = 4)
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        val layer = await(10_000) { activity.supportFragmentManager.fragments.filterIsInstance<FeedbackLayerDialog>().firstOrNull() }
        layer.requireView().findViewById<View>(R.id.bt_may_be_later).performClick()
        await(5_000) { if (activity.supportFragmentManager.fragments.none { it is FeedbackLayerDialog }) true else null }
        assertFalse(layerOpens(waitMillis = 2_000))

        prefs.setFeedbackDismissTimestamp(System.currentTimeMillis() - 8 * DAY)
        assertTrue(layerOpens())
    }

    /** Signs in as the app's login does and records the home visits made before this one. */
    private fun signIn(email: String, visitsBefore: Int) {
        val checksum = backend.registerUserViaWeb(email, "secret12", "Neha", "Das", false)
        val profile = LoggedInProfileResponse().apply {
            emailId = email
            userId = backend.userId(email).toString()
        }
        prefs.saveUserSession(profile.userId, profile, checksum)
        prefs.putInt("pref_home_page_visit_count", visitsBefore)
    }

    /** Opens the shell (a home visit) and tells whether the feedback layer shows within the wait. */
    private fun layerOpens(waitMillis: Long = 10_000): Boolean {
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (activity.supportFragmentManager.fragments.any { it is FeedbackLayerDialog }) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun <T> await(timeoutMillis: Long, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out")
            Thread.sleep(20)
        }
    }
}
