/*
 * On click, dims the hamburger view's root view, then toggles its view switcher.
 */
package unnamed

import android.view.View

import com.taldavo.android.shell.views.TaldavoHamburgerView

class HamburgerClickListener(private val hamburgerView: TaldavoHamburgerView) : View.OnClickListener {

    override fun onClick(view: View) {
        TaldavoHamburgerView.dimRootView(hamburgerView)
        TaldavoHamburgerView.getViewSwitcher(hamburgerView).toggle()
    }
}
