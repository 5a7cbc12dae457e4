package unnamed

import com.taldavo.android.shell.views.TaldavoHamburgerView

interface HamburgerCallbacks {
    /**
     * Receives the item clicked in TaldavoHamburgerView's hamburger list.
     */
    interface HamburgerItemListener {
        fun onHamburgerItemClick(item: TaldavoHamburgerView.HamburgerItem)
    }
}
