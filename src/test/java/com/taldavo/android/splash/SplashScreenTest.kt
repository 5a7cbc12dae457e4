package com.taldavo.android.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendStandIn
import com.google.firebase.iid.FirebaseInstanceId
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.walkthrough.WalkThroughScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
        private lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty("taldavo.backend.url", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()

        /** Lets the main looper run while the app waits for the backend, until [done] holds. */
        fun await(done: () -> Boolean): Boolean {
            val deadline = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(20)
            }
            return false
        }

        fun nextActivity(activity: Activity): Intent? {
            var next: Intent? = null
            await { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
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
        assertTrue(backend.deviceAuthKeys().contains(authKey))
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        assertTrue(await { backend.fcmToken(authKey) == token })
        assertTrue(await { config.isRegistrationComplete })
    }
}
