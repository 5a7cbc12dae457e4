/*
 * Maps a Message's what code to one action on the WebviewPageFragment it was built with, reading
 * string arguments from the message's data Bundle. It returns true for codes 0 to 5 and false for
 * any other, which leaves that message to the Handler.
 */
package unnamed

import android.os.Handler
import android.os.Message
import com.taldavo.android.webview.WebviewPageFragment

/**
 * Runs the page's JavaScript bridge calls on the main thread: 0 home tab, 1 profile refresh,
 * 2 / 3 pull to refresh on / off, 4 dial, 5 file download.
 */
class WebviewMessageHandler(private val fragment: WebviewPageFragment) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            0 -> fragment.openHomeTab()
            1 -> WebviewPageFragment.markUserProfileForRefresh(fragment)
            2 -> fragment.webViewRefreshLayout.enableTouchFilter()
            3 -> fragment.webViewRefreshLayout.disableTouchFilter()
            // A missing key becomes an empty string, so the fragment always gets a non-null value.
            4 -> fragment.dialPhoneNumber(message.data.getString("phoneNumber") ?: "")
            5 -> fragment.requestFileDetails(message.data.getString(Accessor.fileUrlKey) ?: "")
            else -> return false
        }
        return true
    }
}
