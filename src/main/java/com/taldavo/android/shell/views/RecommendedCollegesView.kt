/*
 * A FrameLayout listing recommended colleges in a RecyclerView that scrolls horizontally. Unlike
 * widgets that attach their adapter on the first data call, initView builds
 * RecommendedCollegesAdapter and attaches it once during construction. setRecommendedColleges
 * passes each new list to that same adapter and scrolls back to the start. The nested CollegeItem
 * type holds the data for one college card and exposes it through explicit getter functions.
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
import unnamed.GridSpacingDecoration
import unnamed.RecommendedCollegesAdapter
import unnamed.RecommendedCollegesViewApi

class RecommendedCollegesView : FrameLayout, RecommendedCollegesViewApi {
    lateinit var recyclerView: RecyclerView
    lateinit var recommendedCollegesAdapter: RecommendedCollegesAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        initView()
    }

    fun initView(){
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_recommended_colleges, this, true)
        recyclerView = findViewById(R.id.rv_recommended_colleges)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL , false)
        recommendedCollegesAdapter = RecommendedCollegesAdapter(context = context)
        recyclerView.addItemDecoration(GridSpacingDecoration(AppUtils.dpToPx(14).toInt(), 0))
        // The adapter is attached here, so the list is bound even before any colleges are
        // supplied.
        recyclerView.setAdapter(recommendedCollegesAdapter)
    }

    override fun setRecommendedColleges(recommendedCollegesList: List<CollegeItem>) {
       // The existing adapter is updated in place; no new adapter is created.
       recommendedCollegesAdapter.updateColleges(recommendedCollegesList)
        // This resets the horizontal scroll, so a new list starts at its first item instead of at
        // the previous offset.
        recyclerView.scrollToPosition(0)
    }

    open class CollegeItem(var collegeImageUrl: String,
                      var collegeName: String,
                      var CollegeAddress: String,
                      var availableCoursesInCollege: String,
                      @get:JvmName("fees")
                      var fees: String?=null,
                      @get:JvmName("ratings")
                      var ratings: String?=null,
                      val metadata: HashMap<String, String>? = HashMap(),
                      @get:JvmName("shortDescription")
                      val shortDescription : String?) {
        /**
         * These functions return the constructor properties under shorter Java-style names.
         */
        fun getImageUrl() = collegeImageUrl
        fun getName() = collegeName
        fun getAddress() = CollegeAddress
        fun getCourses() = availableCoursesInCollege
        fun getFees() = fees
        fun getRatings() = ratings
        fun getShortDescription() = shortDescription
    }

}
