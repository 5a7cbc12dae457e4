/*
 * Watches the shell's drawer and, once the drawer starts settling, returns the hamburger view
 * switcher to its unswitched state. Every other drawer event is ignored.
 */
package unnamed

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.views.HamburgerViewSwitcher

class ShellDrawerListener(val activity: ShellActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {
        // Switch the hamburger menu back while the drawer settles
        if (newState == DrawerLayout.STATE_SETTLING) {
            // The switcher is found by ViewIds.view_switcher on each call, and switchBack runs
            // only when isSwitched is true.
            if (activity.findViewById<HamburgerViewSwitcher>(ViewIds.view_switcher).isSwitched()) {
                activity.findViewById<HamburgerViewSwitcher>(ViewIds.view_switcher).switchBack()
            }
        }
    }

    /**
     * The slide, open and close callbacks do nothing.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {}
}
