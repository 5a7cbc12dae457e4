/*
 * A SwipeRefreshLayout whose pull-to-refresh interception can be vetoed. disableTouchFilter stops
 * all interception until enableTouchFilter is called, and interception starts enabled. While it is
 * enabled, an optional TouchFilter decides each time whether the swipe may proceed.
 */
package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.TouchFilter

class CustomSwipeRefreshLayout : SwipeRefreshLayout {
    private var touchFilterEnabled = true

    private var touchFilter: TouchFilter? = null

    fun setTouchFilter(filter: TouchFilter?) {
        touchFilter = filter
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The base method runs on every event even when its answer is overridden, so its own
        // gesture tracking still sees the touch. For example, if super returns true but the filter
        // answers false, the result is false and the event goes on to the children.
        var ret = super.onInterceptTouchEvent(ev)
        // Only intercept when the touch filter is enabled and allows the swipe (no filter allows it).
        ret = ret && touchFilterEnabled && touchFilter?.shouldAllowSwipeToRefresh() ?: true
        return ret
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context) : super(context, null) {}

    fun disableTouchFilter() {
        touchFilterEnabled = false
    }

    fun enableTouchFilter() {
        touchFilterEnabled = true
    }
}
