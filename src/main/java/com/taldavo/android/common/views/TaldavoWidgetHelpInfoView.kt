/*
 * A FrameLayout that inflates the help-text layout into itself and lets the user expand or
 * collapse its summary. Every constructor inflates the layout and looks up the toggle handle and
 * the summary view, so the lateinit fields are set before any other method runs. The view passes
 * itself to the binding as its owner. The interface method setTitleAndSummary only stores the two
 * strings and does not touch the inflated views.
 */
package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.taldavo.android.R
import unnamed.HelpInfoBindingOwner
import unnamed.LayoutHelpTextBinding

class TaldavoWidgetHelpInfoView : FrameLayout, HelpInfoBindingOwner {
    var title: String? = null
    var summary: String? = null
    var helpInfoShown = false
    private lateinit var helpInfoWidgetBinding: LayoutHelpTextBinding
    lateinit var helpInfoToggler: View
    lateinit var helpInfoSummary: View

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this frame.
        helpInfoWidgetBinding = LayoutHelpTextBinding.inflate(inflater, this, true)
        helpInfoToggler =
            helpInfoWidgetBinding.root.findViewById(R.id.iv_help_info_collapse_expand_handler)
        helpInfoSummary = helpInfoWidgetBinding.root.findViewById(R.id.tv_why_description)
        helpInfoWidgetBinding.ownerView = this
    }

    override fun setTitleAndSummary(title: String, summary: String) {
        this.title = title
        this.summary = summary
    }

    fun toggleHelpInfo() {
        helpInfoShown = !helpInfoShown
        helpInfoToggler.isSelected = helpInfoShown
        // The summary is toggled from its own current visibility, not from helpInfoShown. The flag
        // and the visibility therefore agree only if the summary starts hidden. Both GONE and
        // INVISIBLE become VISIBLE.
        if (helpInfoSummary.visibility == View.VISIBLE) helpInfoSummary.visibility =
            View.GONE else helpInfoSummary.visibility = View.VISIBLE
    }
}
