/*
 * Renders a recent-searches block inside a FrameLayout. Every constructor inflates the layout and
 * caches the item container and toggle view, and showRecentSearches then rebuilds the container
 * from a list. An empty list hides the toggle and shows an empty-state panel with an HTML summary
 * and a search button. Otherwise the toggle is shown and each entry is bound to a
 * RecentSearchItemHolder. All rows reach the container through inflateItemView.
 */
package com.taldavo.android.home.widgets

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import com.taldavo.android.home.widgets.models.RecentSearch
import java.util.LinkedList
import unnamed.AppUtils
import unnamed.ContinueRecentSearchWidget
import unnamed.EventClickListener
import unnamed.PromptActionClickListener
import unnamed.RecentSearchClickListener

class ContinueRecentSearchWidgetImpl : FrameLayout, ContinueRecentSearchWidget {

    /**
     * Iterated in order by showRecentSearches, which pairs each holder with the next input item.
     */
    private var itemHolders : MutableList<RecentSearchItemHolder> = LinkedList()
    lateinit var rootRecentSearchView : android.view.View
    private lateinit var containerLayout : LinearLayout
    private lateinit var toggleButton: TextView

    /**
     * Must run before showRecentSearches because it assigns the lateinit views that method reads.
     * With this as parent, View.inflate attaches the layout to the widget and returns the widget
     * itself.
     */
    private fun initView() {
        rootRecentSearchView = View.inflate(context, R.layout.widget_continue_recent_search, this)
        containerLayout = findViewById<LinearLayout>(R.id.ll_recent_search_item_container)
        toggleButton = findViewById<TextView>(R.id.iv_toggle_button)
        toggleButton.setOnClickListener(EventClickListener.eventClickListener)
    }

    override fun showRecentSearches(recentSearchItems: List<RecentSearch>) {
        // Clears every row first, so each call fully replaces whatever the previous call showed.
        containerLayout.removeAllViews()
        if(recentSearchItems.isEmpty()) {
            rootRecentSearchView.findViewById<android.view.View>(R.id.iv_toggle_button).visibility = View.GONE
            // inflateItemView adds the empty-state layout to the cleared container and returns it,
            // so its button and summary can be found.
            val emptyRecentSearchLayout = inflateItemView(R.layout.layout_empty_recent_search)
            val searchButton : Button = emptyRecentSearchLayout.findViewById<MaterialButton>(R.id.bt_start_search_now)
            val emptySection: TextView = emptyRecentSearchLayout.findViewById(R.id.tv_start_search_now_summary)
            // Four figures are each passed through AppUtils.boldText and wrapped in <b> tags, and
            // the second and fourth are also wrapped in <br>…</br>, so the result must go through
            // Html.fromHtml rather than being set as plain text.
            val summary = resources.getString(R.string.empty_recent_search_summary,
                StringBuilder("<b>").append(AppUtils.boldText("16,000+")).append("</b>").toString(),
                StringBuilder("<br><b>").append(AppUtils.boldText("1,30,000+")).append("</b>").append("</br>").toString(),
                StringBuilder("<b>").append(AppUtils.boldText("5,400+")).append("</b>").toString(),
                StringBuilder("<br><b>").append(AppUtils.boldText("400+")).append("</b>").append("</br>").toString()
            )

            emptySection.text = Html.fromHtml(summary)

            searchButton.setOnClickListener(PromptActionClickListener)
        } else {
            rootRecentSearchView.findViewById<android.view.View>(R.id.iv_toggle_button).visibility = android.view.View.VISIBLE
            // Binds holders and items in order until either runs out; with 2 holders and 5 items,
            // items 1 and 2 rebind those holders and the next loop handles items 3 to 5.
            val itemViewHoldersIterator = itemHolders.iterator()
            val itemInputIterator = recentSearchItems.iterator()
            while (itemViewHoldersIterator.hasNext() && itemInputIterator.hasNext()) {
                val itemHolder = itemViewHoldersIterator.next()
                val inputItem = itemInputIterator.next()
                itemHolder.bind(inputItem)
            }
            // Each leftover item gets a newly inflated recent_search_item row, appended in list
            // order.
            while (itemInputIterator.hasNext()){
                val itemHolder = RecentSearchItemHolder(inflateItemView(R.layout.recent_search_item))
                val inputItem = itemInputIterator.next()
                itemHolder.bind(inputItem)
            }
        }
    }

    private fun inflateItemView(layoutResId : Int) : android.view.View {
        // Inflating against containerLayout with attachToRoot false gives the row the container's
        // layout params, while the addView below does the single attach.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(layoutResId, containerLayout, false)
        // Drop the empty-state view before adding new content
        if( containerLayout.findViewById<android.view.View>(R.id.start_search_now) != null) containerLayout.removeAllViews()
        containerLayout.addView(itemView)
        return itemView
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defaultStyleRes: Int) : super(context, attrs, defaultStyleRes) {
        initView()
    }

    /**
     * Wraps one recent_search_item row. bind copies an item's name and bucket into its text views
     * and keeps the item in recentSearch.
     */
    inner class RecentSearchItemHolder(view : android.view.View)  {
        private val nameText : TextView = view.findViewById<TextView>(R.id.tv_name)
        private val bucketText : TextView = view.findViewById<TextView>(R.id.tv_bucket)
        var recentSearch : RecentSearch? = null

        fun bind(recentSearchItem: RecentSearch) {
            this.recentSearch = recentSearchItem
            this.nameText.text = recentSearchItem.name
            // A null bucket is shown as an empty string, so a rebound row does not keep the
            // previous bucket text.
            this.bucketText.text = recentSearchItem.bucket?:""
        }

        init {
            // The listener is set once, when the holder is built, and receives the holder rather
            // than an item; bind only swaps recentSearch and the texts.
            view.setOnClickListener(RecentSearchClickListener(this))
        }

    }
}
