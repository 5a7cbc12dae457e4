/*
 * Handles clicks on items in ShellActivity's hamburger drawer. The keyboard is hidden first, and a
 * nested item is then passed to the presenter.
 */
package unnamed

import android.view.Gravity
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.views.TaldavoHamburgerView

public class HamburgerItemSelectListener(private val activity: ShellActivity) : TaldavoHamburgerView.OnHamburgerItemClickListener {

    override fun onItemClicked(hamburgerItem: TaldavoHamburgerView.HamburgerItem) {
        AppUtils.hideKeyboard(activity)
        // Items of any other HamburgerItem type get no handling beyond hiding the keyboard.
        when (hamburgerItem) {
            is TaldavoHamburgerView.NestedHamburgerItem -> {
                // Only leaf items close the drawer
                if (hamburgerItem.nestedItems.isEmpty()) {
                    activity.drawerLayout.closeDrawer(Gravity.START)
                }
                activity.presenter.onNestedItemClicked(hamburgerItem)
            }
        }
    }
}
