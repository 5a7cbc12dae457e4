/*
 * A Material button that shows a submit label and switches between an enabled ready state and a
 * disabled submitting state. setSubmitText runs after the super constructor has applied the XML
 * attributes, so any text set in the layout is replaced by the submit string.
 */
package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R

class SubmitButtonView : MaterialButton {
    constructor(context: Context?) : super(context) {
        setSubmitText()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs,
        com.google.android.material.R.attr.materialButtonStyle
    ) {
        setSubmitText()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setSubmitText()
    }

    private fun setSubmitText() {
        text = context.getString(R.string.submit)
    }

    fun setSubmittingState() {
        text = context.getString(R.string.submitting)
        // A disabled button does not deliver clicks, so repeat submissions are blocked until
        // setReadyState enables it again.
        isEnabled = false
    }

    fun setReadyState() {
        text = context.getString(R.string.submit)
        isEnabled = true
    }
}
