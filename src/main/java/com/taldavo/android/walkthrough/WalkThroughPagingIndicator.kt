/*
 * Row of page dots that marks exactly one child as selected.
 */
package com.taldavo.android.walkthrough

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class WalkThroughPagingIndicator : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun selectPage(position: Int) {
        // A position at or past childCount changes nothing; with 3 dots, selectPage(1) selects dot
        // 1 and clears dots 0 and 2.
        if (position < childCount) {
            var index = 0
            while (index < childCount) {
                getChildAt(index).isSelected = index == position
                index++
            }
        }
    }
}
