/*
 * Inflates a fixed menu layout of three text rows into this RelativeLayout and wires each row to a
 * shared navigation click listener object. Every constructor runs the same setup, and binding user
 * data does nothing here.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.taldavo.android.R

import unnamed.HamburgerItemWidget
import unnamed.MyDownloadsClickListener
import unnamed.HamburgerMyDownloadsClickListener
import unnamed.NotificationsClickListener
import unnamed.ShortlistNavigationClickListener

class TaldavoStaicHamburgerItemView : RelativeLayout, HamburgerItemWidget {

    lateinit var myShortlist: TextView
    lateinit var notification: TextView
    lateinit var myDownloads: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view, so findViewById on
     * the returned view finds the rows. The lateinit fields are assigned here and must not be read
     * before a constructor finishes.
     */
    fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.static_hamburger_item_layout, this, true)
        myShortlist = view.findViewById(R.id.tv_my_shortlist)
        notification = view.findViewById(R.id.tv_notification)
        myDownloads = view.findViewById(R.id.tv_my_downloads)
        myShortlist.setOnClickListener(ShortlistNavigationClickListener)
        notification.setOnClickListener(NotificationsClickListener)
        myDownloads.setOnClickListener(HamburgerMyDownloadsClickListener)
    }

    /**
     * Leaves the rows unchanged; the name and the selected items are ignored.
     */
    override fun bindUserData(userName: String, selectedCoursesItems: List<String>) {

    }
}
