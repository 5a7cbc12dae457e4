/*
 * A FrameLayout with a RecyclerView that scrolls horizontally and lists CategoryItem entries.
 * initView inflates the layout into the widget, then adds the spacing decoration and the layout
 * manager. Each setOtherCategoriesItem call builds a new OtherCategoriesAdapter from the given
 * list and replaces any previous adapter.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import unnamed.GridSpacingDecoration
import unnamed.OtherCategoriesAdapter
import unnamed.OtherCategoriesView

class OtherCategoriesWidgetImpl : FrameLayout, OtherCategoriesView {

    lateinit var otherCategoriesRecyclerView: RecyclerView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * CategoryItem holds an icon resource id, a title and an item count. It is open, so it can be
     * subclassed.
     */
    open class CategoryItem(
        val iconResId : Int,
        val otherCategoriesTitle: String,
        val itemCount: Int
    ) {
        // title returns the same value as otherCategoriesTitle.
        val title get() = otherCategoriesTitle
    }
    init {
      initView()
    }

   fun initView(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_other_categories, this, true)
        otherCategoriesRecyclerView = findViewById(R.id.rv_other_categories_container)
        // The 8 goes straight to GridSpacingDecoration, without the dpToPx conversion.
        otherCategoriesRecyclerView.addItemDecoration(GridSpacingDecoration(8, 0))
        otherCategoriesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun setOtherCategoriesItem(otherCategoriesMap: List<CategoryItem>) {
        // A new adapter is made on each call, so the old adapter and its list are dropped.
        otherCategoriesRecyclerView.adapter = OtherCategoriesAdapter(context, otherCategoriesMap)
    }


}
