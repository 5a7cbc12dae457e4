/*
 * Only a non-null String value is acted on, and both kinds hand it to
 * MyShortlistsFragment.sendToShell in the same way.
 */
package unnamed

import com.taldavo.android.myshortlists.MyShortlistsFragment

/** Opens a URL the my shortlists view model gives: [kind] 0 a college's page, 1 the explore page. */
class ShortlistFetchObserver(private val kind: Int, private val fragment: MyShortlistsFragment) : ValueObserver {
    override fun onChanged(t: Any?) {
        val url = t as? String ?: return
        MyShortlistsFragment.sendToShell(fragment, url)
    }
}
