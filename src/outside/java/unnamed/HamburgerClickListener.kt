package unnamed

import android.view.View

import com.taldavo.android.shell.views.TaldavoHamburgerView

/**
 * Every click dims the root view first, then toggles the hamburger's view switcher.
 */
class HamburgerClickListener(hamburgerView  		: TaldavoHamburgerView
) : View.OnClickListener {

    
    private val hamburgerView: TaldavoHamburgerView

    init {
        this.hamburgerView = hamburgerView
    }

    override
    fun  onClick(view   : View)
           {
        TaldavoHamburgerView       .  dimRootView(    hamburgerView)
        TaldavoHamburgerView      .getViewSwitcher(hamburgerView).toggle()
    }
}
