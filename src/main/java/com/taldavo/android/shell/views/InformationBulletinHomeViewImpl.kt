/*
 * A FrameLayout holding a single bulletin card. initView only inflates the layout.
 * setInformationBulletinData then looks up each child by id and fills it in: a title made from a
 * fixed prefix plus notificationSubject, a "more updates" text and an arrow that are shown only
 * when notificationCount is non-null, and click listeners on that text and the arrow.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taldavo.android.R
import unnamed.AppEventClickListener
import unnamed.InformationBulletinData
import unnamed.InformationBulletinView
import unnamed.LogBuilder
import unnamed.NavigateClickListener

class InformationBulletinHomeViewImpl : FrameLayout, InformationBulletinView {

    /**
     * Because inflate is called with attachToRoot true, this holds the widget itself, so lookups
     * on it search the whole inflated tree.
     */
    lateinit var view: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        initView()
    }

    fun initView(){
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.layout_information_bulletin, this, true )
    }

    override fun setInformationBulletinData(informationBulletinData: InformationBulletinData) {
        // The title is built by LogBuilder from the literal prefix and notificationSubject.
        view.findViewById<TextView>(R.id.tv_information_bulletin_title).text = LogBuilder.start("Don't miss! ").append(informationBulletinData.notificationSubject).toString()
        // Only a non-null notificationCount makes the text and arrow visible. When it is null,
        // neither is changed here, so they keep whatever visibility the layout or an earlier call
        // gave them.
        informationBulletinData.notificationCount?.let {
            view.findViewById<TextView>(R.id.tv_more_updates).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.img_information_bulletin_arrow).visibility = View.VISIBLE
            // The count is inserted as the format argument of show_more_notifications.
            view.findViewById<TextView>(R.id.tv_more_updates).text = resources.getString(R.string.show_more_notifications, informationBulletinData.notificationCount)
        }
        // The listeners are set on every call, whatever the count. The same NavigateClickListener
        // and AppEventClickListener.instance objects are used each time.
        view.findViewById<TextView>(R.id.tv_more_updates).setOnClickListener(NavigateClickListener)
        view.findViewById<ImageView>(R.id.img_information_bulletin_arrow).setOnClickListener(AppEventClickListener.instance)
    }

}
