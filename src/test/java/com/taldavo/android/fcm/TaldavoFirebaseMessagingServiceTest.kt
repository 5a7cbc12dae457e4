/*
 * Checks how the messaging service turns a data-only push into a posted notification, and how it
 * handles a new token. The first test finds the service through the manifest's MESSAGING_EVENT
 * entry and feeds it two pushes. It then reads the posted notifications and their content
 * PendingIntents back through Robolectric shadows. The token test first registers a device over
 * HTTP against the class-wide TestBackend and stores the returned authKey in AppPreferences. It
 * then calls onNewToken and polls until the backend holds the token and the preferences report
 * registration complete.
 */
package com.taldavo.android.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import com.taldavo.android.shell.ShellActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences

@RunWith(RobolectricTestRunner::class)
class TaldavoFirebaseMessagingServiceTest {
    companion object {
        /**
         * As a JUnit ClassRule the backend is set up once before the first test of the class and
         * torn down after the last, not once per test.
         */
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun aPushMessagePostsANotificationThatOpensTheShellOnItsLandingUrl() {
        val landingUrl = "https://www.edu-portal.example/college/north-valley-institute-12/admission"
        // The host hands pushes to the service that the manifest lists for MESSAGING_EVENT.
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits the query to this app, and single() fails the test unless exactly one
        // service is listed for MESSAGING_EVENT.
        val listed = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // The cast is unchecked because Class.forName yields Class<*>, while setupService needs
        // the concrete service class to build and start it.
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(listed.single().serviceInfo.name) as Class<TaldavoFirebaseMessagingService>)
        // Only data fields are set and there is no notification payload, so title, text, landing
        // page and ids must all come from these keys; the description carries HTML bold tags.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(mapOf(
            "messageTitle" to "Admissions open", "messageDescription" to "Applications for <b>B.Tech</b> are open.",
            "message_id" to "m-1", "userId" to "1001", "notificationId" to "N7", "landingPage" to landingUrl)).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also proves that one push posts exactly one notification.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Admissions open", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The expected text has no <b> tags, so the description must be rendered from HTML rather
        // than shown raw.
        assertEquals("Applications for B.Tech are open.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent recorded when the PendingIntent was made, so these asserts
        // read the extras a tap would deliver to ShellActivity.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ShellActivity::class.java.name, opens.component!!.className)
        assertEquals(landingUrl, opens.getStringExtra("PARAM_LANDING_URL"))
        assertEquals("N7", opens.getStringExtra("notificationId"))
        assertEquals("1001", opens.getStringExtra("userId"))

        // A second push leaves the first notification opening its own page.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(mapOf(
            "messageTitle" to "Results out", "messageDescription" to "See the results.", "message_id" to "m-2",
            "userId" to "1001", "notificationId" to "N8", "landingPage" to "https://www.edu-portal.example/results")).build())
        // Two notifications are posted now, so they are told apart by title. If the second push's
        // intent replaced the first one's extras, "Admissions open" would carry N8 and the results
        // URL, and the next two asserts would fail.
        val byTitle = shadowOf(manager).allNotifications.associateBy { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertEquals("N7", shadowOf(byTitle["Admissions open"]!!.contentIntent).savedIntent.getStringExtra("notificationId"))
        assertEquals(landingUrl, shadowOf(byTitle["Admissions open"]!!.contentIntent).savedIntent.getStringExtra("PARAM_LANDING_URL"))
        assertEquals("N8", shadowOf(byTitle["Results out"]!!.contentIntent).savedIntent.getStringExtra("notificationId"))
    }

    @Test
    fun aPushMessageWithoutADescriptionPostsItsTitle() {
        val service = Robolectric.setupService(TaldavoFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(mapOf(
            "messageTitle" to "Fees due", "message_id" to "m-3", "userId" to "1001", "notificationId" to "N9",
            "landingPage" to "https://www.edu-portal.example/fees")).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Fees due", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A missing messageDescription must give empty text; a null text would make toString()
        // return "null" and fail here.
        assertEquals("", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aNewTokenIsSavedAndSentForTheRegisteredDevice() {
        // The same preferences object the app component hands out is written and read, so the
        // service sees the registration values set below.
        val preferences = TaldavoApplication.getComponent().getConfigManager() as AppPreferences
        // The device must exist on the backend first, since fcmToken is looked up there by this
        // authKey.
        val authKey = registerDevice()
        preferences.putBoolean("pref_is_device_registred", true)
        preferences.putString("pref_device_registration_auth_key", authKey)

        // The token is stored before onNewToken returns, which the direct assert below checks,
        // while the upload finishes later and has to be polled for.
        Robolectric.setupService(TaldavoFirebaseMessagingService::class.java).onNewToken("token-2")

        assertEquals("token-2", preferences.getSessionToken())
        // Both conditions are polled with a label that names what was awaited, because the send
        // and its completion happen after onNewToken returns.
        awaitMain("the token at the stand-in") { backend.server.fcmToken(authKey) == "token-2" }
        awaitMain("the token marked sent") { preferences.isRegistrationComplete }
    }

    /** Registers a device at the stand-in, as the splash screen does, and returns its authKey. */
    private fun registerDevice(): String {
        // The registration is posted as a form body straight to the backend's URL, outside the
        // app's own network code, so setup depends only on the backend.
        val connection = URL(backend.server.baseUrl() + "/api/v1/registerDevice").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("authKey=device-under-test".toByteArray()) }
        val answer = connection.inputStream.bufferedReader().readText()
        // The authKey is cut out of the JSON answer with a regex; !! fails the test if the answer
        // has no authKey field.
        val authKey = Regex("\"authKey\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        assertTrue(authKey.isNotBlank())
        return authKey
    }
}
