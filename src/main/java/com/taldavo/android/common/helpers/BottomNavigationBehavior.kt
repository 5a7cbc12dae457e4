/*
 * A CoordinatorLayout behavior that only takes part in purely vertical nested scrolls. Of the
 * pre-scroll events, it passes on only those caused by touch.
 */
package com.taldavo.android.common.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class BottomNavigationBehavior<V : View>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>(context, attrs) {
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int)  {
        if (type == ViewCompat.TYPE_TOUCH) {
            // Calls the six-argument overload, which this class does not override, so the base
            // Behavior's version runs.
            onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        }
    }

    /**
     * Returning false leaves this child out of the later nested-scroll callbacks for this gesture.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // An axes value with both bits set (horizontal and vertical) is rejected too.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
