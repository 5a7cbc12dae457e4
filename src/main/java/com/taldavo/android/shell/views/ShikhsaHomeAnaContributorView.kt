/*
 * A FrameLayout that shows AnaContributorData through data binding. The outer
 * AnaContributorBinding is bound to the first entry, and a LinearLayout holds one inflated
 * AnaContributorItemBinding row per entry. setAnaContributorWidget clears that LinearLayout, calls
 * addContributorItems to rebuild the rows, and then binds the outer layout. contributorItem is
 * shared state between the two methods.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.taldavo.android.R
import com.taldavo.android.common.views.TaldavoWidgetHelpInfoView
import unnamed.AnaContributorBinding
import unnamed.AnaContributorData
import unnamed.AnaContributorItemBinding
import unnamed.AnaContributorView
import unnamed.ContributorClickListener

class ShikhsaHomeAnaContributorView : FrameLayout, AnaContributorView {
    /**
     * This stays null until initView runs. The let blocks below skip their work while it is null.
     */
    var anaContributorViewBinding: AnaContributorBinding? = null
    lateinit var contributorItem: LinearLayout
    lateinit var widgetHelpText: TaldavoWidgetHelpInfoView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        initView()
    }

    fun initView(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        anaContributorViewBinding = AnaContributorBinding.inflate(inflater, this, true)
        // contributorItem and widgetHelpText are assigned only when the binding is non-null.
        anaContributorViewBinding?.let {
            contributorItem = it.root.findViewById(R.id.ll_ana_contributor_item)
            widgetHelpText = it.root.findViewById(R.id.widget_help_text)
        }
    }

    override fun setAnaContributorWidget(anaContributorWidgetData: List<AnaContributorData>) {
        // Clearing first means repeated calls replace rows rather than adding to them. Two calls
        // with three entries each leave three rows, not six.
        contributorItem.removeAllViews()
        addContributorItems(anaContributorWidgetData)

        anaContributorViewBinding?.let {
            // With an empty list, the container ends up empty, and the outer binding keeps
            // whatever data and listener an earlier call gave it.
            if (anaContributorWidgetData.isNotEmpty()) {
                it.data = anaContributorWidgetData[0]
                it.clickListener = ContributorClickListener()
            }
        }
    }

    /**
     * On its own this method appends without clearing, so calling it directly adds to the rows
     * already present.
     */
    override fun addContributorItems(anaContributorWidgetData: List<AnaContributorData>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (anaContributorData in anaContributorWidgetData) {
            // contributorItem is passed as the parent with attachToRoot false. The row gets layout
            // params from that parent but is only attached by the addView call below.
            val layoutAnaContributorWidgetItemBinding = AnaContributorItemBinding.inflate(inflater, contributorItem, false)
            // Each row gets its own ContributorClickListener instance.
            layoutAnaContributorWidgetItemBinding.clickListener = ContributorClickListener()
            layoutAnaContributorWidgetItemBinding.data = anaContributorData
            contributorItem.addView(layoutAnaContributorWidgetItemBinding.root)
        }
    }

}
