/*
 * Called with the failure flag: false returns at once, and any kind other than 0 takes the footer
 * branch.
 */
package unnamed

import com.taldavo.android.myshortlists.MyShortlistsFragment

/**
 * After a failed load of the my shortlists tab: [kind] 0 (any failure) stops the full-page loader,
 * 1 (a later page failed) stops the list's footer loader, so the page can be asked for again.
 */
class ShortlistEventHandler(private val kind: Int, private val fragment: MyShortlistsFragment) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (!failed) return
        if (kind == 0) {
            fragment.loadingView.hideLoading()
        } else {
            fragment.myShortlistsView.loading = false
            // Clearing the flag alone does not change what is on screen; notifyDataSetChanged
            // makes the adapter rebind, so the footer reflects the new state.
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
