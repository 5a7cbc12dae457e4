package unnamed

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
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
    private val supportFragmentManager: FragmentManager,
    private val analyticsManager: AnalyticsManager,
    private val taldavoTrackingManager: TaldavoTrackingManager,
    private val shellActivity: ShellActivity
) {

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

        // The tags under the names the shell reads them by.
        val HOME_TAG get() = homeTag
        val NOTIFICATIONS_TAG get() = notificationTag
        val SHORTLIST_TAG get() = myShortlistsTag
    }

    /**
     * Starts at home, so showHome does nothing until another page has been shown.
     */
    var currentTag: String? = homeTag
    var previousTag: String? = null
    var listener: PageListener? = null

    fun getWebviewFragment(): WebviewPageFragment {
        return supportFragmentManager.findFragmentByTag(webviewTag) as WebviewPageFragment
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
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.popBackStackImmediate()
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

        val transaction = supportFragmentManager.beginTransaction()
        showFragment(homeTag, transaction)
        transaction.commit()

        listener?.onPageChanged(homeTag)
        // Home, shortlists and notifications all reset the webview history, but showWebview does
        // not.
        getWebviewFragment().resetHistory(true)

        listener?.onHomeShown()

        analyticsManager.logDeepLinkView("screen_home")
        taldavoTrackingManager.trackPageView("homePage")
    }

    fun showMyDownloads() {
        // Tell the listener that the home page is being left before the transaction is built.
        if (isHomeShowing()) listener?.onPageHidden()

        val transaction = supportFragmentManager.beginTransaction()

        // The containers are set the opposite way to showFragment, which restores them.
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_cached_fragments_container)?.visibility = View.GONE
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_one_time_fragment_container)?.visibility = View.VISIBLE

        transaction.add(R.id.fl_one_time_fragment_container, MyDownloadsFragment.create(), myDownloadsTag)

        // Put on the back stack so that popMyDownloads() can take it off again.
        transaction.addToBackStack(myDownloadsTag)
        transaction.commit()

        listener?.onPageChanged(myDownloadsTag)

        // This page does not go through showFragment, so the tags must be updated here.
        previousTag = currentTag
        currentTag = myDownloadsTag
    }

    fun showMyShortlists(): MyShortlistsFragment {
        // Tell the listener that the home page is being left before the transaction is built.
        if (isHomeShowing()) listener?.onPageHidden()

        val transaction = supportFragmentManager.beginTransaction()
        showFragment(myShortlistsTag, transaction)
        transaction.commit()

        listener?.onPageChanged(myShortlistsTag)
        getWebviewFragment().resetHistory(true)

        return supportFragmentManager.findFragmentByTag(myShortlistsTag) as MyShortlistsFragment
    }

    fun showNotifications(): TaldavoNotificationFragment {
        // Tell the listener that the home page is being left before the transaction is built.
        if (isHomeShowing()) listener?.onPageHidden()

        val transaction = supportFragmentManager.beginTransaction()
        showFragment(notificationTag, transaction)
        transaction.commit()

        listener?.onPageChanged(notificationTag)
        getWebviewFragment().resetHistory(true)

        return supportFragmentManager.findFragmentByTag(notificationTag) as TaldavoNotificationFragment
    }

    fun showWebview(): WebviewPageFragment {
        // A repeat call returns the same fragment with no transaction and no analytics event.
        if (!isWebviewShowing()) {
            if (isHomeShowing()) listener?.onPageHidden()

            val transaction = supportFragmentManager.beginTransaction()
            showFragment(webviewTag, transaction)
            transaction.commit()

            listener?.onPageChanged(webviewTag)
            analyticsManager.logDeepLinkView("screen_webview")
        }

        return supportFragmentManager.findFragmentByTag(webviewTag) as WebviewPageFragment
    }

    // The shell's names for the pages and the moves between them (ShellActivity).

    val fragmentManager: FragmentManager
        get() = supportFragmentManager

    val navigator: FragmentNavigator
        get() = this

    var currentPage: String?
        get() = currentTag
        set(value) {
            currentTag = value
        }

    var previousPage: String?
        get() = previousTag
        set(value) {
            previousTag = value
        }

    var pageCallbacksListener: PageListener?
        get() = listener
        set(value) {
            listener = value
        }

    fun goHome() = showHome()

    fun goShortlists() = showMyShortlists()

    fun goNext() = showWebview()

    fun isHomePage() = isHomeShowing()

    fun hasPreviousPage() = previousTag != null

    fun currentFragment(): Fragment = supportFragmentManager.findFragmentByTag(currentTag)!!

    fun closeTopPage() = popMyDownloads()

    /**
     * Back on my downloads takes it off the back stack and returns to the page it was opened from;
     * on any other page it does nothing and returns false.
     */
    fun handleBackPress(): Boolean {
        if (!popMyDownloads()) return false
        currentTag = previousTag
        currentTag?.let { listener?.onPageChanged(it) }
        return true
    }

    private fun showFragment(tag: String, transaction: FragmentTransaction) {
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
            supportFragmentManager.findFragmentByTag(pageTag)?.let { transaction.hide(it) }
        }

        // Then show the one identified with the given tag.
        supportFragmentManager.findFragmentByTag(tag)?.let {
            transaction.show(it)
        }

        // Done last, so the cached container ends up visible even when popMyDownloads popped
        // nothing.
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_cached_fragments_container)?.visibility = View.VISIBLE
        shellActivity.findViewById<FrameLayout>(ViewIds.fl_one_time_fragment_container)?.visibility = View.GONE
    }
}
