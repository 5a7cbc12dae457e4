/*
 * A FrameLayout that inflates its own layout into itself and shows ChpWidgetData in a RecyclerView
 * that scrolls horizontally. The constructors set up the RecyclerView and build the adapter.
 * setChpWidgetData, from ChpWidgetView, attaches that adapter and passes it the list, so the
 * RecyclerView has no adapter until the first data call.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import unnamed.AppUtils
import unnamed.ChpWidgetAdapter
import unnamed.ChpWidgetData
import unnamed.ChpWidgetView
import unnamed.GridSpacingDecoration
import unnamed.ViewIds

class HomeChpWidget : FrameLayout, ChpWidgetView {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: ChpWidgetAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Every constructor runs this block after its super call, so each lateinit field is set before
     * a setter can use it.
     */
    init {
        initView()
    }

    fun initView() {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the inflated tree is added under this widget and the widget
        // itself is returned.
        val view = inflater.inflate(R.layout.layout_chp_widget, this, true)
        mAdapter = ChpWidgetAdapter(context)
        mRecyclerView = view.findViewById(ViewIds.rv_chp_widget)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The spacing is the AppUtils.dpToPx(14) result truncated by toInt().
        val decoration = GridSpacingDecoration(AppUtils.dpToPx(14).toInt(), 0)
        mRecyclerView.addItemDecoration(decoration)
    }

    override fun setChpWidgetData(chpWidgetDataList: List<ChpWidgetData>) {
        // The same adapter instance is reattached on every call before its items are replaced.
        mRecyclerView.adapter = mAdapter
        mAdapter.setItems(chpWidgetDataList)
    }

}
