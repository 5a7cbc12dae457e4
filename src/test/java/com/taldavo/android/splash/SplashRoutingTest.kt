/*
 * Checks where the splash screen routes a device already marked registered, and which error layer
 * it shows when registration can't finish. Before each test, the taldavo.backend.url property
 * points the app at the shared test backend. The failure tests repoint it at a stopped server or
 * at a local HttpServer that refuses. registeredDevice writes the registration flag and an auth
 * key, and launch builds the splash. follow starts whatever activity was requested, so a chain of
 * screens can be walked. layer polls until the GenericLayerDialog has a view.
 */
package com.taldavo.android.splash

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.splash.SplashScreenTest.Companion.nextActivity
import com.taldavo.android.walkthrough.WalkThroughScreen
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.GenericLayerDialog

/** Where the splash sends a registered device, and the layers it shows when registration fails. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Before
    fun useBackend() {
        // The property is reset before every test, since a failure test leaves it pointing at
        // another server.
        System.setProperty("taldavo.backend.url", backend.server.baseUrl())
    }

    private val app get() = RuntimeEnvironment.getApplication() as TaldavoApplication
    private val config get() = app.component.getConfigManager()

    private fun registeredDevice() {
        config.putBoolean("pref_is_device_registred", true)
        config.putString("pref_device_registration_auth_key", "registered-before")
    }

    private fun launch(): SplashScreen = Robolectric.buildActivity(SplashScreen::class.java).setup().get()

    /** The layer the splash shows, once its texts are set. */
    private fun layer(splash: SplashScreen): GenericLayerDialog {
        var layer: GenericLayerDialog? = null
        assertTrue(awaitMain(5000) {
            // The dialog is looked up by tag on each pass. A fragment that is added but not yet
            // created has no view, so the loop waits until it does.
            layer = splash.supportFragmentManager.findFragmentByTag("GenericLayerDialog") as GenericLayerDialog?
            layer?.view != null
        })
        return layer!!
    }

    private fun GenericLayerDialog.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Starts the activity that [from] asked for, with its intent, as the system would. */
    private fun follow(from: Activity): Activity {
        val next = nextActivity(from)!!
        // The class named in the intent is loaded by reflection and started with that same intent,
        // so its extras reach the next activity.
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    @Test
    fun aSavedUserGoesThroughLoginToTheShellOrToTheRegistrationPrompt() {
        registeredDevice()
        // A user with a checksum is saved as JSON under UserDetails.
        val user = LoggedInProfileResponse().apply { emailId = "asha@edu-portal.example"; authChecksum = "checksum" }
        config.putString("UserDetails", Gson().toJson(user))
        val login = follow(launch())
        assertTrue(login is LoginActivity)
        // From login, a saved user goes straight on to the shell.
        assertEquals(ShellActivity::class.java.name, nextActivity(login)?.component?.className)

        // With the short-registered flag set, login shows the registration prompt dialog and
        // starts no activity.
        config.putBoolean("pref_is_user_short_registered", true)
        val again = follow(launch()) as LoginActivity
        assertTrue(awaitMain(5000) { again.supportFragmentManager.findFragmentByTag("ShortRegistrationDialog") != null })
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun aRegisteredDeviceWithoutAUserGoesThroughTheShellToTheWalkthrough() {
        registeredDevice()
        val shell = follow(launch())
        assertTrue(shell is ShellActivity)
        // With no saved user, the shell passes on to the walkthrough.
        assertEquals(WalkThroughScreen::class.java.name, nextActivity(shell)?.component?.className)
    }

    @Test
    fun offlineTheInternetLayerShowsAndItsOkOpensWifiSettings() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the splash shows the internet layer.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = launch()
        val layer = layer(splash)
        assertEquals(app.getString(R.string.internet_error_title), layer.text(R.id.tv_title))
        assertEquals("Please check your internet connection and try again.", layer.text(R.id.tv_message))
        assertEquals(app.getString(R.string.exit), layer.text(R.id.bt_cancel))
        layer.requireView().findViewById<Button>(R.id.bt_ok).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).nextStartedActivity.action)
        // OK opens Wi-Fi settings and finishes the splash, and the device stays unregistered.
        assertTrue(splash.isFinishing)
        assertFalse(config.isDeviceRegistered)
    }

    @Test
    fun withTheBackendStoppedTheRegistrationLayerShowsAndExitCloses() {
        // Port 0 lets the server pick a free port. Stopping it at once leaves a URL nothing
        // listens on, so registration cannot connect.
        val stopped = BackendStandIn.start(0)
        System.setProperty("taldavo.backend.url", stopped.baseUrl())
        stopped.stop()
        val splash = launch()
        val layer = layer(splash)
        assertEquals(app.getString(R.string.registration_error_title), layer.text(R.id.tv_title))
        assertEquals(app.getString(R.string.registration_error_message), layer.text(R.id.tv_message))
        layer.requireView().findViewById<Button>(R.id.bt_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(config.isDeviceRegistered)
    }

    @Test
    fun whenTheBackendRefusesTheDeviceTheRegistrationLayerShows() {
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { exchange ->
            val body = """{"responseCode":503,"responseMessage":"Device registration is closed"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        refusing.start()
        try {
            System.setProperty("taldavo.backend.url", "http://127.0.0.1:${refusing.address.port}")
            val splash = launch()
            assertEquals(app.getString(R.string.registration_error_title), layer(splash).text(R.id.tv_title))
            assertNull(shadowOf(splash).nextStartedActivity)
            assertFalse(config.isDeviceRegistered)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            refusing.stop(0)
        }
    }
}
