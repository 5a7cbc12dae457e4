package unnamed

import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.webview.WebviewPageFragment

/**
 * Allows a pull to refresh only while the fragment's page is scrolled to its top.
 */
class WebviewPageListener(val fragment: WebviewPageFragment) : WebviewListener {
    override fun shouldAllowSwipeToRefresh() = fragment.view?.findViewById<WebView>(R.id.webview)?.scrollY == 0
}
