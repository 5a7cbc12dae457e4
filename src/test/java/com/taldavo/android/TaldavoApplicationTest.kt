/*
 * Checks under Robolectric what the application sets up at start, and its analytics wrapper. The
 * first test reads back the config manager's type, the cookies set for the portal domain, the
 * default notification channel and the subscribed topics. The second test logs an event and reads
 * it back from the analytics instance's recorded events.
 */
package com.taldavo.android

import android.app.NotificationManager
import android.content.Context
import android.webkit.CookieManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaldavoApplicationTest {
    @Test
    fun startBuildsTheComponentSetsCookiesCreatesTheChannelAndSubscribesTopics() {
        val app = RuntimeEnvironment.getApplication() as TaldavoApplication
        assertTrue(app.component.getConfigManager() is unnamed.AppPreferences)
        val cookies = CookieManager.getInstance().getCookie(".edu-portal.example")
        // The cookie string is the assertion message, so a failure shows what was actually set.
        assertTrue(cookies, cookies.contains("AndroidSource=AndroidWebView") && cookies.contains("isApp=yes") && cookies.contains("ci_mobile=mobile"))
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel("notification_channel_default"))
        // listOf compares in order, so the topics must be subscribed in exactly this order.
        assertEquals(listOf("live_26", "live_all"), FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test
    fun anEventIsLoggedWithItsParameters() {
        TaldavoApplication.analytics.logEvent("share_article", mapOf("article_id" to 42, "source" to "home"))
        // last() takes the most recently recorded event, the one just logged.
        val event = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.last()
        assertEquals("share_article", event.name)
        // The Int 42 is expected back as the string "42".
        assertEquals("42" to "home", event.params.getString("article_id") to event.params.getString("source"))
    }
}
