package unnamed

import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.taldavo.android.R
import com.taldavo.android.myshortlists.MyShortlistsFragment
import com.taldavo.android.notification.TaldavoNotificationFragment
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.webview.WebviewPageFragment

/**
 * Switches the shell between its pages by tag, keeps currentTag and previousTag in step with each
 * switch, and tells the listener.
 */
class FragmentNavigator(
    private val supportFragmentManager: Wh,
    private val analyticsManager: AnalyticsManager,
    private val taldavoTrackingManager: TaldavoTrackingManager,
    private val shellActivity: ShellActivity
) : ShellFragmentFactory {

    companion object {
        var homeTag = "HOME_PAGE"
        var webviewTag = "WEBVIEW_PAGE"
        var notificationTag = "NOTIFICATION_PAGE"
        var myShortlistsTag = "MYSHORTLISTS_PAGE"
        var myDownloadsTag = "MYDOWNLOADS_PAGE"

        /**
         * myDownloadsTag is left out, so showFragment never hides or shows it; that page leaves
         * through popMyDownloads instead.
         */
        val pageTags = listOf(homeTag, webviewTag, notificationTag, myShortlistsTag)
    }

    /**
     * Starts at home, so showHome does nothing until another page has been shown.
     */
    var currentTag = homeTag
    var previousTag: String? = null
    var listener: PageListener? = null

    fun getWebviewFragment(): WebviewPageFragment {
        return supportFragmentManager.a(webviewTag) as WebviewPageFragment
    }

    fun isHomeShowing(): Boolean {
        return currentTag == homeTag
    }

    fun isWebviewShowing(): Boolean {
        return currentTag == webviewTag
    }

    interface PageListener {
        fun onPageChanged(tag: String)
        fun onPageHidden()
        fun onHomeShown()

    }

    /**
     * Swaps the containers back only when it pops; returns whether it did, and otherwise leaves
     * both containers untouched.
     */
    fun popMyDownloads() : Boolean {
        if (supportFragmentManager.b() == 1) {
            supportFragmentManager.e()
            Log.d("ROBIN", "Popping off mydownloads")
            shellActivity.findViewById<FrameLayout>(ViewIds.fl_cached_fragments_container)?.visibility = View.VISIBLE
            shellActivity.findViewById<FrameLayout>(ViewIds.fl_one_time_fragment_container)?.visibility = View.GONE
            return true
        }
        return false
    }

    fun showHome() {
        // Returning early also skips the webview history reset and the home analytics events.
        if (isHomeShowing()) return

        val transaction = supportFragmentManager.a()
        showFragment(homeTag, transaction)
        transaction.b()

        listener?.onPageChanged(homeTag)
        // Home, shortlists and notifications all reset the webview history, but showWebview does
        // not.
        getWebviewFragment().resetHistory(true)

        listener?.onHomeShown()

        MediaSessionCompat.a(analyticsManager, "screen_home")
        taldavoTrackingManager.trackPageView("homePage")
    }

    fun showMyDownloads() {
        // Tell the listener that the home page is being left before the transaction is built.
        if (isHomeShowing()) listener?.onPageHidden()

        val transaction = supportFragmentManager.a()

        // The containers are set the opposite way to showFragment, which restores them.
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_cached_fragments_container)?.visibility = View.GONE
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_one_time_fragment_container)?.visibility = View.VISIBLE

        transaction.b(R.id.fl_one_time_fragment_container, MyDownloadsFragment.create(), myDownloadsTag)

        // Put on the back stack so that popMyDownloads() can take it off again.
        transaction.a(myDownloadsTag)
        transaction.b()

        listener?.onPageChanged(myDownloadsTag)

        // This page does not go through showFragment, so the tags must be updated here.
        previousTag = currentTag
        currentTag = myDownloadsTag
    }

    fun showMyShortlists(): MyShortlistsFragment {
        // Tell the listener that the home page is being left before the transaction is built.
        if (isHomeShowing()) listener?.onPageHidden()

        val transaction = supportFragmentManager.a()
        showFragment(myShortlistsTag, transaction)
        transaction.b()

        listener?.onPageChanged(myShortlistsTag)
        getWebviewFragment().resetHistory(true)

        return supportFragmentManager.a(myShortlistsTag) as MyShortlistsFragment
    }

    fun showNotifications(): TaldavoNotificationFragment {
        // Tell the listener that the home page is being left before the transaction is built.
        if (isHomeShowing()) listener?.onPageHidden()

        val transaction = supportFragmentManager.a()
        showFragment(notificationTag, transaction)
        transaction.b()

        listener?.onPageChanged(notificationTag)
        getWebviewFragment().resetHistory(true)

        return supportFragmentManager.a(notificationTag) as TaldavoNotificationFragment
    }

    fun showWebview(): WebviewPageFragment {
        // A repeat call returns the same fragment with no transaction and no analytics event.
        if (!isWebviewShowing()) {
            if (isHomeShowing()) listener?.onPageHidden()

            val transaction = supportFragmentManager.a()
            showFragment(webviewTag, transaction)
            transaction.b()

            MediaSessionCompat.a(analyticsManager, "screen_webview")
        }

        return supportFragmentManager.a(webviewTag) as WebviewPageFragment
    }

    private fun showFragment(tag: String, transaction: ji) {
        // Make sure a one-time fragment is popped off the back stack first.
        popMyDownloads()

        // previousTag changes only on a real switch, so showing the same page twice keeps the
        // earlier page.
        if (currentTag != tag) {
            previousTag = currentTag
            currentTag = tag
        }

        // First hide all other fragments.
        pageTags.filter { it != tag }.forEach { pageTag ->
            supportFragmentManager.a(pageTag)?.let { transaction.c(it) }
        }

        // Then show the one identified with the given tag.
        supportFragmentManager.a(tag)?.let {
            transaction.e(it)
        }

        // Done last, so the cached container ends up visible even when popMyDownloads popped
        // nothing.
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_cached_fragments_container)?.visibility = View.VISIBLE
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_one_time_fragment_container)?.visibility = View.GONE
    }
}
