/*
 * Shows FeedbackLayerDialog in a plain AppCompatActivity under the tag feedback and drives it by
 * clicks. After a rating, Next flips to the feedback page for a low rating or to the thank-you
 * page for a high one. The low-rating test signs a user in first and reads the server's feedback
 * for that email, waiting with awaitValue for the feedback to arrive and for the dialog to close.
 * Main-looper time is advanced with idle between clicks.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandIn
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitValue
import com.taldavo.android.login.models.LoggedInProfileResponse
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The feedback layer, shown as its callers show it, sending its feedback to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackLayerTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun lowRatingAsksForFeedbackRefusesBlankTextAndSendsIt() {
        val email = signIn("meera.feedback@example.com")
        val (activity, layer) = showLayer()
        val root = layer.requireView()
        assertEquals("How useful is the app for you?", root.findViewById<TextView>(R.id.tv_gather_rating_message).text.toString())

        // Two stars takes the low branch, to flipper child 1.
        layer.ratingBar.rating = 2f
        root.findViewById<View>(R.id.bt_next).performClick()
        idle(100)
        assertEquals(1, layer.viewFlipper.displayedChild)

        // Spaces alone count as blank: a toast asks for text and the server gets nothing.
        layer.feedbackBox.setText("   ")
        root.findViewById<View>(R.id.bt_submit_feedback).performClick()
        idle(100)
        assertEquals("Please enter some feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.feedback(email).isEmpty())

        layer.feedbackBox.setText("More exam dates, please")
        root.findViewById<View>(R.id.bt_submit_feedback).performClick()
        // awaitValue keeps trying until the lambda gives non-null; the server must then hold
        // rating 2 with the typed text.
        assertEquals(BackendStandIn.Feedback(2, "More exam dates, please"), awaitValue { backend.server.feedback(email).firstOrNull() })
        // Null until the tag is gone, so this waits for the dialog to close itself after sending.
        awaitValue { if (activity.supportFragmentManager.findFragmentByTag("feedback") == null) true else null }
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(TaldavoApplication.getComponent().getConfigManager().getBoolean("pref_home_feedback_submitted", false))
    }

    @Test
    fun highRatingShowsTheThankYouPage() {
        val (_, layer) = showLayer()
        // Five stars takes the high branch, to child 2.
        layer.ratingBar.rating = 5f
        layer.requireView().findViewById<View>(R.id.bt_next).performClick()
        idle(100)
        assertEquals(2, layer.viewFlipper.displayedChild)
        assertEquals("Thank you! Would you rate us on the Play Store?", layer.thankYouMessageView.text.toString())
    }

    /**
     * The dialog is fetched by its tag only after the looper runs, since show() commits its
     * transaction asynchronously.
     */
    private fun showLayer(): Pair<AppCompatActivity, FeedbackLayerDialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FeedbackLayerDialog().show(activity.supportFragmentManager, "feedback")
        idle(100)
        return activity to activity.supportFragmentManager.findFragmentByTag("feedback") as FeedbackLayerDialog
    }

    /** Registers the user with the stand-in and keeps the session as the app's login does. */
    private fun signIn(email: String): String {
        // The checksum from registration goes into the session; the profile carries only the email
        // and the server's user id.
        val checksum = backend.server.registerUserViaWeb(email, "secret12", "Meera", "Iyer", false)
        val profile = LoggedInProfileResponse().apply {
            emailId = email
            userId = backend.server.userId(email).toString()
        }
        TaldavoApplication.getComponent().getConfigManager().saveUserSession(profile.userId, profile, checksum)
        return email
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
