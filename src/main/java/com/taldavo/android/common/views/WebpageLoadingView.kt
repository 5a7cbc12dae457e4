/*
 * A frame that shows or hides itself and runs the webpage loading animation on its descendant with
 * id target. If no such descendant exists, the calls on the looked-up view throw.
 */
package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.taldavo.android.R

class WebpageLoadingView : FrameLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
    }

    fun hideLoading() {
        visibility = GONE
        findViewById<View>(R.id.target).clearAnimation()
    }

    fun showLoading() {
        // Starts the animation only on the change to VISIBLE, so repeated calls do not restart it.
        // A view that is already visible, for example from XML, gets no animation until
        // hideLoading has run.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            findViewById<View>(R.id.target).startAnimation(AnimationUtils.loadAnimation(context, R.anim.webpage_loading_animator))
        }
    }
}
