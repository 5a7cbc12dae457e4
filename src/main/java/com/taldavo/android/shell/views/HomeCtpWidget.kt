/*
 * A FrameLayout showing one course's CtpWidgetData in a RecyclerView that scrolls horizontally,
 * with a title above it. initView inflates the layout into the widget, finds the list and title
 * views, and builds the adapter. setCtpWidgetData takes a CtpWidgetDataForCourse, attaches the
 * adapter, sets the title from course and passes the list to the adapter.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import unnamed.AppUtils
import unnamed.CtpWidgetAdapter
import unnamed.CtpWidgetDataForCourse
import unnamed.CtpWidgetView
import unnamed.GridSpacingDecoration
import unnamed.ViewIds

class HomeCtpWidget : FrameLayout, CtpWidgetView {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mCtpAdapter: CtpWidgetAdapter
    lateinit var mCtpWidgetTitle: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        initView()
    }

    /**
     * course is passed as the format argument of s_college_by_location, so the title's wording
     * comes from that string resource.
     */
    private fun setTitleOfCtpWidget(course: String?){
        mCtpWidgetTitle.text = resources.getString(R.string.s_college_by_location, course)
    }

    fun initView() {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_ctp_widget, this, true)
        Log.d(javaClass.simpleName, "getCTpWidgetDataSize5")
        mCtpAdapter = CtpWidgetAdapter(context)
        mRecyclerView = view.findViewById(ViewIds.rv_ctp_widget)
        // setTitleOfCtpWidget writes to this view, so it relies on initView having run, which the
        // init block makes certain.
        mCtpWidgetTitle = view.findViewById(ViewIds.tv_ctp_widget_title)

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val decoration = GridSpacingDecoration(AppUtils.dpToPx(14).toInt(), 0)
        mRecyclerView.addItemDecoration(decoration)
    }

    override fun setCtpWidgetData(ctpWidgetDataWithCourse: CtpWidgetDataForCourse) {
        mRecyclerView.adapter = mCtpAdapter
        // Title and items come from the same CtpWidgetDataForCourse, so both change together.
        setTitleOfCtpWidget(ctpWidgetDataWithCourse.course)
        // A null ctpWidgetDataList is passed on as an empty list, so setItems never receives null.
        mCtpAdapter.setItems(ctpWidgetDataWithCourse.ctpWidgetDataList ?: emptyList())
    }

}
