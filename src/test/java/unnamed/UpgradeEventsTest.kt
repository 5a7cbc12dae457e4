/*
 * Registers a collector on the app's event bus and sends the same prompt answer twice through the
 * app's Retrofit client. Only the call made while the server flags a soft upgrade may post a
 * SoftUpgradeEvent, and neither call may post a ForceUpgradeEvent. The second test shows
 * SoftUpgradeDialog, clicks No thanks and polls the preferences until the dismissal is stored.
 */
package unnamed

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.prompts.models.AdmissionYear
import com.taldavo.android.prompts.models.PromptResponsePayload
import java.time.Duration
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Upgrade requests in the common response envelope become app events; the soft layer remembers its dismissal. */
@RunWith(RobolectricTestRunner::class)
class UpgradeEventsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    class UpgradeEvents {
        val soft = ArrayList<SoftUpgradeEvent>()
        val force = ArrayList<ForceUpgradeEvent>()

        @Subscribe
        fun onSoftUpgrade(event: SoftUpgradeEvent) {
            soft.add(event)
        }

        @Subscribe
        fun onForceUpgrade(event: ForceUpgradeEvent) {
            force.add(event)
        }
    }

    @Test
    fun anEnvelopeWithSoftUpgradePostsSoftUpgradeEvent() {
        val component = TaldavoApplication.getComponent()
        val events = UpgradeEvents()
        component.getEventBusHelper().register(events)
        val api = component.getRetrofit().create(ExamPromptApi::class.java)
        val answer = PromptResponsePayload(3, AdmissionYear(2030), emptyList())

        api.submitPromptResponse(answer).execute()
        // Without the flag, no upgrade event is posted.
        assertTrue(events.soft.isEmpty() && events.force.isEmpty())

        backend.server.setSoftUpgrade(true)
        // finally clears the flag even if the call throws, so later tests on the class-wide server
        // get no upgrade.
        try {
            api.submitPromptResponse(answer).execute()
        } finally {
            backend.server.setSoftUpgrade(false)
        }
        // Checked right after execute() returns, so the soft event is posted during the call
        // itself.
        assertEquals(listOf("A new version is available"), events.soft.map { it.info.title })
        assertTrue(events.force.isEmpty())
        component.getEventBusHelper().unregister(events)
    }

    @Test
    fun noThanksClosesTheSoftLayerAndStoresTheDismissal() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SoftUpgradeDialog().show(activity.supportFragmentManager, "soft_upgrade")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val layer = activity.supportFragmentManager.findFragmentByTag("soft_upgrade") as SoftUpgradeDialog
        layer.requireView().findViewById<View>(R.id.bt_no_thanks).performClick()
        // The stored version may arrive after this idle, hence the polling loop below.
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = TaldavoApplication.getComponent().getConfigManager()
        val deadline = System.currentTimeMillis() + 5_000
        // Runs for up to five seconds, each round advancing the looper 50 ms and sleeping 20 ms,
        // until the stored version reads 26.
        while (prefs.getInt("pref_last_soft_upgrade_layer_dismissal_app_version", 0) != 26 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("soft_upgrade"))
        assertTrue(prefs.getBoolean("pref_is_soft_upgrade_layer_dismissed_already", false))
        assertEquals(26, prefs.getInt("pref_last_soft_upgrade_layer_dismissal_app_version", 0))
    }
}
