/*
 * Paginated list adapter for the shortlist. Position 0 is a header that shows myShortlistCount,
 * and positions 1 to items.size hold shortlist rows. Once the pagination in ShortlistCache reports
 * the last page, one explore button row follows them. getDataCount, getDataItemType and addItems
 * all read that pagination state, so counts, view types and insert notifications stay in step. Row
 * clicks are wired in each ShortlistItemViewHolder, and the explore button posts an event on the
 * application event bus.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.YourShortListWidgetImpl.ShortListItem
import unnamed.MyShortlistsViewModel.ShortlistCache
// The rows of this list open their links through the tab's own listener.
import unnamed.ShortlistItemClickListener as ViewClickListener

class ShortlistAdapter(private val eventsHelper: EventBusHelper) : PaginatedAdapter<ShortlistAdapter.ViewHolder>() {

    /**
     * Backing list of rows; adapter position p maps to index p - 1 because of the header.
     */
    private val items = ArrayList<ShortListItem>()
    private val itemViewType = 1
    /**
     * View type of the header row; getDataItemType returns it for position 0 only.
     */
    var countViewType = 0
    private val exploreButtonViewType = 2

    /**
     * Shown in the header as "(n)"; it is set through setMyShortlistCount and is a separate value
     * from items.size.
     */
    var myShortlistCount = 0

    override fun createFooterView(parent: ViewGroup, viewType: Int): View =
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.paginated_loading_view, parent, false)

    /**
     * With 3 items on the last page, position 0 is the header, 1 to 3 are rows and 4 is the
     * explore button. Before the last page the count stops at 4, so position 4 is never asked for.
     */
    override fun getDataItemType(position: Int): Int {
        return if (position == 0) {
            countViewType
        } else {
            when {
                position == items.size + 1 && ShortlistCache.pagination.isLastPage() -> {
                    exploreButtonViewType
                }
                else -> itemViewType
            }
        }
    }

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun getItems() = items

    /**
     * Fills the holder for the view type at this position. The explore row needs no binding
     * because its click is set when its holder is created.
     */
    override fun bindItem(viewHolder: ViewHolder, position: Int) {
        if (getDataItemType(position) == countViewType) {
            val cvh = viewHolder as CountViewHolder
            cvh.countView.text = "(" + myShortlistCount + ")"
        } else if (getDataItemType(position) != exploreButtonViewType) {
            val holder = viewHolder as ShortlistItemViewHolder

            // Offset by one for the header row.
            val item = items[position - 1]

            ImageLoader.loadImage(holder.itemView.context, holder.imageView, item.imageUrl)

            holder.shortlistItem = item

            holder.nameView.text = item.name

            holder.locationView.text = item.location

            holder.courseView.text = item.course

            holder.divider.setBackgroundResource(
                R.color.divider_gray
            )

            holder.admissionsView.text = holder.itemView.context.resources.getString(
                R.string.admission_year,
                AppUtils.currentYear()
            )

            // With a rating count, the count and the pipe separator are shown together; without
            // one, both are hidden.
            item.ratingCount?.let {
                holder.ratingCountView.visibility = View.VISIBLE

                holder.pipeView.visibility = android.view.View.VISIBLE
                val formattedRatingCount = AppUtils.formatCount(it)

                holder.ratingCountView.text = holder.itemView.context.resources.getString(
                    R.string.rating_count,
                    formattedRatingCount
                )
            } ?: run {
                holder.ratingCountView.visibility = android.view.View.GONE
                holder.pipeView.visibility = android.view.View.GONE
            }

            holder.ratingView.text = item.rating

            val rating = item.rating
            // A null rating hides the bar; a non-empty one shows it and is parsed as a float for
            // the stars.
            if (rating != null) {
                // an empty rating leaves the bar as it was
                if (rating.isNotEmpty()) {
                    holder.ratingBar.visibility = View.VISIBLE

                    holder.ratingBar.rating = rating.toFloat()
                }
            } else {
                holder.ratingBar.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Inflates one layout per view type. Any type other than the header or explore type gets a
     * shortlist row holder, which also receives eventsHelper.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == countViewType) {
            CountViewHolder(
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.tuple_myshortlist_count, parent, false)
            )
        } else if (viewType == exploreButtonViewType) {
            ExploreButtonViewHolder(
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.layout_explore_college_button, parent, false)
            )
        } else {
            ShortlistItemViewHolder(
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.layout_your_shortlist_item, parent, false),
                eventsHelper
            )
        }

    // header row plus items, plus the explore button once the last page is loaded
    override fun getDataCount(): Int {
        // With 3 items this is 5 on the last page and 4 otherwise.
        return if (ShortlistCache.pagination.isLastPage()) items.size + 2 else items.size + 1
    }

    /**
     * Common base for the three holders, built on the paginated adapter's holder type.
     */
    open class ViewHolder(itemView: View) : PaginatedAdapter.FooterViewHolder(itemView)

    class CountViewHolder(itemView: View) : ViewHolder(itemView) {
        val countView: TextView = itemView.findViewById(R.id.tv_myshortlist_count)
    }

    class ShortlistItemViewHolder(itemView: View, val eventsHelper: EventBusHelper) : ViewHolder(itemView) {
        val admissionsView: TextView = itemView.findViewById<TextView>(
            R.id.tv_your_shortlist_admissions
        )

        val imageView: ImageView = itemView.findViewById(
            R.id.img_your_shortlist_item
        )

        val locationView: TextView = itemView.findViewById<TextView>(
            R.id.tv_your_shortlist_college_location
        )

        val nameView: TextView = itemView.findViewById(
            R.id.tv_your_shortlist_college_name
        )

        val ratingView: TextView = itemView.findViewById<TextView>(
            R.id.tv_your_shortlist_college_rating
        )

        val ratingCountView: TextView = itemView.findViewById<TextView>(
            R.id.tv_your_shortlist_college_rating_count
        )

        val ratingBar: RatingBar = itemView.findViewById(
            R.id.rb_your_shortlist_college_rating_bar
        )

        val shortlistedRatingBar: RatingBar = itemView.findViewById(
            R.id.rb_shortlisted
        )

        /**
         * Set in bindItem to the row currently bound; null until the first bind.
         */
        var shortlistItem: ShortListItem? = null

        val pipeView: TextView = itemView.findViewById(
            R.id.tv_your_shortlist_pipe
        )
        val courseView: TextView = itemView.findViewById(
            R.id.tv_shortlist_item_course
        )
        val divider: View = itemView.findViewById(R.id.dv_your_short_list)

        /**
         * Listeners are attached once per holder and kept across rebinds. Each click listener gets
         * this holder and an action code from 0 to 4. The shortlisted bar is fixed at one star,
         * and its touches go to a separate touch listener.
         */
        init {
            shortlistedRatingBar.rating = 1F
            shortlistedRatingBar.setOnTouchListener(ShortlistItemTouchListener(this))

            imageView.setOnClickListener(ViewClickListener(action = 0, target = this))

            nameView.setOnClickListener(
                ViewClickListener(1, target = this)
            )

            ratingCountView.setOnClickListener(ViewClickListener(action = 2, target = this))

            admissionsView.setOnClickListener(ViewClickListener(action = 3, target = this))

            courseView.setOnClickListener(ViewClickListener(action = 4, target = this))
        }
    }

    /**
     * Each click posts ExploreCollegesEvent on the application event bus.
     */
    class ExploreButtonViewHolder(itemView: View) : ViewHolder(itemView) {
        val exploreButton: MaterialButton = itemView.findViewById<MaterialButton>(R.id.bt_explore_college_now)

        init {
            exploreButton.setOnClickListener { TaldavoApplication.eventBus.post(ExploreCollegesEvent) }
        }
    }

    /**
     * Notifies a full change because every row position shifts; the header row remains, since the
     * count always includes it.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<ShortListItem>) {
        // A visible loading footer sits right after the last row, at items.size + 1, and is
        // removed before new rows take that position.
        if (showFooter) {
            showFooter = false
            notifyItemRemoved(items.size + 1)
        }
        val oldCount = items.size
        items.addAll(newItems)
        // Rows start at position 1, so with 3 existing items and 2 new ones, this inserts
        // positions 4 and 5.
        notifyItemRangeInserted(oldCount + 1, newItems.size)
        // With the last page the explore row comes in after the new rows.
        if (ShortlistCache.pagination.isLastPage()) notifyItemInserted(items.size + 1)
    }
}

// The adapter's count and emptiness, under the getter names the tab reads them by.
fun ShortlistAdapter.getMyShortlistCount() = myShortlistCount

/**
 * Only stores the value; the header text changes when row 0 is next bound.
 */
fun ShortlistAdapter.setMyShortlistCount(count: Int) {
    myShortlistCount = count
}

fun ShortlistAdapter.isEmpty() = isEmpty
