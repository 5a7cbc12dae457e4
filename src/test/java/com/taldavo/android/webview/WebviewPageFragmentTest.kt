package com.taldavo.android.webview

import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.WebTestSupport
import com.taldavo.android.WebTestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebviewPageFragmentTest {

    @Test
    fun portalUrlLoadsInThePageAndTheBridgeSetsTheShortlistCount() {
        val fragment = WebTestSupport.host(WebviewPageFragment())
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)

        val url = "https://www.edu-portal.example/engineering/colleges-in-delhi"
        fragment.loadURL(url)
        WebTestSupport.idle()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        WebTestSupport.callBridge(webView, "getShortListCount", "7")
        WebTestSupport.idle()
        assertEquals(7, app.component.getCommonEventManager().observeShortListCollegesCount().value)
    }
}
