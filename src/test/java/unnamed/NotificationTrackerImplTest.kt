package unnamed

import android.webkit.CookieManager
import backend.BackendStandIn
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.awaitMain
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationTrackerImplTest {
    companion object {
        private lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty("taldavo.backend.url", backend.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @Test
    fun pageViewsReachTheBeaconAndTheVisitorIdComesBackAsACookie() {
        val tracker = TaldavoApplication.getComponent().getTrackingManager()
        tracker.trackPageView("homePage")
        awaitMain("the first page view") { backend.pageViews().size == 1 }
        val (visitorId, page, pageUrl) = backend.pageViews()[0].split(" ")
        assertEquals("homePage" to "homePage", page to pageUrl)
        awaitMain("the visitor cookie") {
            CookieManager.getInstance().getCookie(".edu-portal.example")?.contains("visitorId=$visitorId") == true
        }

        // The next beacon carries the visitor id from the cookie, so the stand-in sees the same visitor.
        tracker.trackScreen("loginPage")
        awaitMain("the second page view") { backend.pageViews().size == 2 }
        assertEquals("$visitorId loginPage loginPage", backend.pageViews()[1])
    }
}
