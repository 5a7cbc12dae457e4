/*
 * Lets a ConstraintLayout keep touch gestures from its children while a flag is set.
 */
package com.taldavo.android.layers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class TouchInterceptorConstraintLayout : ConstraintLayout {

    /**
     * While true, the layout intercepts every gesture, so children get none; while false, touches
     * reach them as usual.
     */
    var blockTouches: Boolean = false
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return blockTouches
    }
}
