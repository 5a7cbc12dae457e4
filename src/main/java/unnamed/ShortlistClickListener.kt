/*
 * A click handler for two buttons of the shortlists tab, told apart by [kind].
 */
package unnamed

import android.view.View
import com.taldavo.android.myshortlists.MyShortlistsFragment

/** Buttons of the my shortlists tab: [kind] 0 "Explore colleges now", 1 Retry on the error page. */
class ShortlistClickListener(private val kind: Int, private val fragment: MyShortlistsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.viewModel.exploreColleges()
        } else {
            // Any kind other than 0 takes this path: the error view is hidden before the page is
            // fetched again.
            fragment.hideBrokenPageView()
            fragment.viewModel.fetchPage()
        }
    }
}
