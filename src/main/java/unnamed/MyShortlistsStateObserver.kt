/*
 * One observer class serves five tab states, chosen by kind, and reads each change as a flag to
 * show or hide.
 */
package unnamed

import android.view.View
import com.taldavo.android.myshortlists.MyShortlistsFragment

/**
 * Shows one state of the my shortlists tab: [kind] 0 the empty state, 1 the loader, 2 the list,
 * 3 the error page (from the network error event), 4 a refresh, which clears the list.
 */
class MyShortlistsStateObserver(private val kind: Int, private val fragment: MyShortlistsFragment) : ValueObserver {
    override fun onChanged(t: Any?) {
        // Wrapped events are unwrapped first; only an exact true shows, so null or a non-Boolean
        // value hides.
        val show = if (t is ConsumableEvent<*>) t.content == true else t == true
        when (kind) {
            0 -> fragment.noShortlistsView.visibility = if (show) View.VISIBLE else View.GONE
            1 -> if (show) fragment.loadingView.showLoading() else fragment.loadingView.hideLoading()
            2 -> fragment.myShortlistsView.visibility = if (show) View.VISIBLE else View.GONE
            3 -> if (show) fragment.showBrokenPageView() else fragment.hideBrokenPageView()
            // A false refresh leaves the list as it is.
            4 -> if (show) fragment.adapter.clearItems()
        }
    }
}
