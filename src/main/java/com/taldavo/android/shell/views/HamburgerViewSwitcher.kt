/*
 * Forward shows the second child and backward shows the first; the other methods are aliases of
 * these. toggle uses showNext, which wraps past the last child to the first, so with two children
 * it alternates.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewSwitcher

/**
 * The drawer's two lists: the main menu (first child) and a section's sub-list (second child).
 */
class HamburgerViewSwitcher(context: Context, attrs: AttributeSet? = null) : ViewSwitcher(context, attrs) {

    fun switchContentForward() {
        displayedChild = 1
    }

    fun switchContentBackward() {
        displayedChild = 0
    }

    fun isSwitched() = displayedChild == 1

    fun switchBack() = switchContentBackward()

    fun toggle() = showNext()

    fun isSubMenuOpen() = isSwitched()

    fun closeSubMenu() = switchContentBackward()
}
