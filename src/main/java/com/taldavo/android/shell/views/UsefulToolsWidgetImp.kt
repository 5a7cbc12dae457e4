/*
 * Shows a vertical list of tool rows, each with an icon and a title, and reuses row holders across
 * calls to setUsefulToolsItem. toolHolders keeps one holder per child of the container, in the
 * same order. The trimming step depends on that order because it removes rows by index. New rows
 * come from addItemView, which both inflates a row and appends it.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taldavo.android.R

import unnamed.UsefulToolClickListener
import unnamed.UsefulToolsWidget

class UsefulToolsWidgetImp : FrameLayout, UsefulToolsWidget {

    lateinit var usefulToolsItemContainer: LinearLayout

    private val toolHolders = mutableListOf<UsefulToolHolder>()

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) :
            super(context, attributeSet, defStyle) {
        initViews()
    }

    inner class UsefulToolHolder(view: View) {

        private val title: TextView = view.findViewById(R.id.tv_useful_tools_title)
        private val icon: ImageView = view.findViewById(R.id.img_useful_tools)
        /**
         * Null until bind runs. The click listeners read the holder rather than a fixed item, so
         * they see the item from the latest bind.
         */
        var item: UsefulToolItem? = null

        init {
            // The first argument is 0 for the icon and 1 for the title; the two listeners differ
            // only in that value.
            icon.setOnClickListener(UsefulToolClickListener(0, this))
            title.setOnClickListener(UsefulToolClickListener(1, this))
        }

        fun bind(usefulToolsItem: UsefulToolItem) {
            this.item = usefulToolsItem
            this.title.text = usefulToolsItem.title
            this.icon.setImageResource(usefulToolsItem.iconResId)
        }
    }

    fun initViews() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_useful_tools, this, true)
        usefulToolsItemContainer = findViewById(R.id.ll_useful_tools_container)
    }

    override fun setUsefulToolsItem(usefulToolsItemList: List<UsefulToolItem>) {

        // Existing holders are rebound in order to the first items. Holders beyond the list's
        // length are removed with their rows.
        val toolHolderIterator = toolHolders.iterator()
        val toolIterator = usefulToolsItemList.iterator()
        while (toolHolderIterator.hasNext() && toolIterator.hasNext()) {
            val holder = toolHolderIterator.next()
            val tool = toolIterator.next()
            holder.bind(tool)
        }
        while (toolHolderIterator.hasNext()) {
            toolHolderIterator.next()
            toolHolderIterator.remove()
            // With five rows and two items, the row at index 2 is removed three times as later
            // rows shift down into it.
            usefulToolsItemContainer.removeViewAt(usefulToolsItemList.size)
        }

        // Only the items beyond the existing holders get new rows.
        if (toolIterator.hasNext()) {    //fewer item Holders
            while (toolIterator.hasNext()) {
                val itemView = addItemView()
                val itemHolder = UsefulToolHolder(itemView)
                itemHolder.bind(toolIterator.next())
                toolHolders.add(itemHolder)
            }
        }
    }

    /**
     * Inflating with attachToRoot false and then calling addView appends the row at the end of the
     * container.
     */
    override fun addItemView(): View {
        val layoutInflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflaterService.inflate(R.layout.layout_useful_tools_item, usefulToolsItemContainer, false)
        usefulToolsItemContainer.addView(view)
        return view
    }

    open class UsefulToolItem(val uiKey: Int, val url: String, val title: String) {
        /**
         * uiKey is passed to setImageResource, so it must be a drawable resource id.
         */
        val iconResId get() = uiKey
        val usefulToolsUrl get() = url
    }
}
