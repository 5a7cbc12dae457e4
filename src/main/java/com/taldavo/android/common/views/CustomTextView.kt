/*
 * A text view that marks itself selected from touch down until the finger lifts or the gesture is
 * cancelled, but only while a click listener is attached. Each constructor registers the view as
 * its own touch listener, so setting a different touch listener replaces this behavior.
 */
package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Text view that shows its selected state while it is touched, if it has click listeners.
 */

class CustomTextView : androidx.appcompat.widget.AppCompatTextView,
    View.OnTouchListener {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, android.R.attr.textViewStyle) {
        setOnTouchListener(this)
    }

    constructor(context: Context) : super(context, null, android.R.attr.textViewStyle) {
        setOnTouchListener(this)
    }

    /**
     * Returns false so the event is not consumed and normal click handling still runs. Move events
     * leave the selection unchanged.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        if (hasOnClickListeners()) {
            when (action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isSelected = false
                MotionEvent.ACTION_DOWN -> isSelected = true
            }
        }
        return false
    }
}
