/*
 * Covers a device's first launch. The splash registers with the shared test backend, saves the
 * auth key it receives, sends the push token to the server and opens the walkthrough. nextActivity
 * polls the main looper up to five seconds for a queued activity start and returns its intent, or
 * null on timeout. SplashRoutingTest uses it too.
 */
package com.taldavo.android.splash

import android.app.Activity
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.walkthrough.WalkThroughScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A first launch against the backend stand-in: the device registers, then the walkthrough opens. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()

        fun nextActivity(activity: Activity): Intent? {
            var next: Intent? = null
            // nextStartedActivity removes the intent it returns, so the intent is kept in next on
            // the pass that finds it.
            awaitMain(5000) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
            return next
        }
    }

    @Test
    fun firstLaunchRegistersTheDeviceAndItsPushTokenThenOpensTheWalkthrough() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()

        assertEquals(WalkThroughScreen::class.java.name, nextActivity(splash)?.component?.className)
        assertTrue(splash.isFinishing)
        val config = (RuntimeEnvironment.getApplication() as TaldavoApplication).component.getConfigManager()
        assertTrue(config.isDeviceRegistered)
        val authKey = config.getString("pref_device_registration_auth_key", null)!!
        assertTrue(backend.server.deviceAuthKeys().contains(authKey))
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        // The token upload and the completion flag can land after the walkthrough starts, so each
        // is polled on its own.
        assertTrue(awaitMain(5000) { backend.server.fcmToken(authKey) == token })
        assertTrue(awaitMain(5000) { config.isRegistrationComplete })
    }
}
