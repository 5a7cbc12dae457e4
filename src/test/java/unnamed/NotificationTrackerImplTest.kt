/*
 * Sends page views through the app's tracking manager to the test server, which reports each one
 * as a visitor id, page and page URL joined by spaces. It then checks that the id comes back as a
 * cookie and is sent with the next beacon.
 */
package unnamed

import android.webkit.CookieManager
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationTrackerImplTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun pageViewsReachTheBeaconAndTheVisitorIdComesBackAsACookie() {
        val tracker = TaldavoApplication.getComponent().getTrackingManager()
        tracker.trackPageView("homePage")
        awaitMain("the first page view") { backend.server.pageViews().size == 1 }
        // The split expects exactly three fields with no spaces inside them.
        val (visitorId, page, pageUrl) = backend.server.pageViews()[0].split(" ")
        assertEquals("homePage" to "homePage", page to pageUrl)
        awaitMain("the visitor cookie") {
            // Waits until the portal domain's cookie carries that same visitor id.
            CookieManager.getInstance().getCookie(".edu-portal.example")?.contains("visitorId=$visitorId") == true
        }

        // The next beacon carries the visitor id from the cookie, so the stand-in sees the same visitor.
        tracker.trackScreen("loginPage")
        awaitMain("the second page view") { backend.server.pageViews().size == 2 }
        assertEquals("$visitorId loginPage loginPage", backend.server.pageViews()[1])
    }
}
