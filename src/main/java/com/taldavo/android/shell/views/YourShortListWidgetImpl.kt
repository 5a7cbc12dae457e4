/*
 * A FrameLayout that shows up to five shortlisted entries, or an empty-state page when the list is
 * empty. Each constructor calls initViews, which inflates the layout and wires the view-all
 * button. updateShortlist, also reached through setYourShortlist, then fills the shared container.
 * It builds five item rows the first time a non-empty list arrives, keeps them in viewHolders,
 * reuses them on later calls and hides rows left over. The empty-state view is inflated once,
 * cached in emptyShortlistView, and swapped in and out of the same container as the rows.
 */
package com.taldavo.android.shell.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import unnamed.AppUtils
import unnamed.ImageLoader
import unnamed.NavigationClickListener
import unnamed.ShortlistTouchListener
import unnamed.ViewAllClickListener
import unnamed.ViewClickListener
import unnamed.YourShortlistWidget

class YourShortListWidgetImpl : FrameLayout, YourShortlistWidget {

	private lateinit var yourShortListContainer : LinearLayout
	private lateinit var viewAllGroup : Group
	private lateinit var viewAllShortlistsButton : View
	/**
	 * Empty until the first non-empty update, then holds five holders in container order. It is
	 * cleared together with the container on an empty update, so the rows are rebuilt the next
	 * time entries arrive.
	 */
	private lateinit var viewHolders: MutableList<ShortlistItemViewHolder>
	/**
	 * Null until the first empty list; after that it is kept, so later empty lists re-add the same
	 * view instead of inflating it again.
	 */
	private var emptyShortlistView : View? = null

	open class ShortListItem(val imageUrl : String?, val name : String?, @JvmField val code : String?,
						val course : String?, val location : String?,
						val rating : String? = null, val ratingCount : String? = null,
						val metadata : HashMap<String, String>? = HashMap(),
						val mExtra : String?) {
		/**
		 * Exposes the same map reference as metadata as a JVM field; it is not a copy.
		 */
		@JvmField val tags = metadata
		val extra get() = mExtra
	}

	/** A shortlisted institute as the shortlist pages list it. */
	class YourShortListItem(imageUrl : String?, name : String?, code : String?, course : String?, location : String?,
							rating : String?, ratingCount : String?, tags : HashMap<String, String>?, extra : String?)
		: ShortListItem(imageUrl, name, code, course, location, rating, ratingCount, tags, extra)

	/**
	 * Must run before any update, because it assigns the lateinit fields that updateShortlist
	 * reads.
	 */
	private fun initViews() {
		View.inflate(context, R.layout.layout_your_shortlist, this)
		viewHolders = mutableListOf()
		yourShortListContainer = findViewById(R.id.ll_your_shortlist_container) as LinearLayout
		viewAllGroup = findViewById(R.id.group_view_all) as Group
		viewAllShortlistsButton = findViewById(R.id.bt_view_all_shortlists)
		viewAllShortlistsButton.setOnClickListener(ViewAllClickListener)
	}

	override fun updateShortlist(shortlist: List<ShortListItem>) {
		if (shortlist.isEmpty()) {
			// Empty Shortlist
			yourShortListContainer.removeAllViews()
			// The row views were just removed from the container, so clearing the holders keeps
			// them in step; a later non-empty list sees an empty list and rebuilds the rows.
			viewHolders.clear()
			if (emptyShortlistView == null) {
				emptyShortlistView = inflateLayout(R.layout.layout_empty_shortlist_page)
				val exploreCollegeTextView = emptyShortlistView!!.findViewById(R.id.tv_explore_college_new_summary) as TextView
				val startShortListingTextView = emptyShortlistView!!.findViewById(R.id.tv_start_shortlisting_now) as TextView
				// Two bold-wrapped words fill the string's arguments, and the result is parsed as
				// legacy HTML so the tags render as bold text.
				val formattedExploreSummaryText = HtmlCompat.fromHtml(emptyShortlistView!!.resources.getString(R.string.empty_shortlist_widget_summary,
														"<b>" + AppUtils.boldText("shortlisted") + "</b>",
														"<b>" + AppUtils.boldText("course") + "</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
				exploreCollegeTextView.text = formattedExploreSummaryText
				startShortListingTextView.text = emptyShortlistView!!.resources.getString(R.string.empty_shortlist_widget_start_shortlisting)
				val exploreCollegesButton = emptyShortlistView!!.findViewById(R.id.bt_explore_college_new) as MaterialButton
				exploreCollegesButton.setOnClickListener(NavigationClickListener)
			}
			// Safe on repeated empty updates: removeAllViews above has already detached this view,
			// so it has no parent when it is added again.
			yourShortListContainer.addView(emptyShortlistView)
			viewAllGroup.visibility = View.GONE
		} else {
			// At most five items are shown; "view all" appears once that limit is reached
			val viewHoldersSize = shortlist.size.coerceAtMost(5)
			// With 7 entries this gives 5 shown and view-all visible; with 3 entries, view-all is
			// hidden. Exactly 5 entries also shows view-all.
			if (viewHoldersSize >= 5) {
				viewAllGroup.visibility = View.VISIBLE
			} else {
				viewAllGroup.visibility = View.GONE
			}

			// Rows are created only when no holders exist, that is on the first non-empty list or
			// after an empty one. Any empty-state view added earlier is taken out first.
			if (viewHolders.isEmpty()) {
				yourShortListContainer.removeView(emptyShortlistView)
				// Always five rows whatever the list size; rows without an entry are hidden after
				// binding.
				for (i in 0..4) {
					val itemView = inflateLayout(R.layout.layout_your_shortlist_item)
					viewHolders.add(ShortlistItemViewHolder(itemView))
					yourShortListContainer.addView(itemView)
				}
			}

			// Pairs entries with holders in order; the hasNext check stops binding if there are
			// fewer holders than entries.
			val itemIterator = viewHolders.iterator()
			for (item in shortlist.take(5)) {
				if (!itemIterator.hasNext()) {
					break
				}

				val viewHolder = itemIterator.next()
				ImageLoader.load(context, viewHolder.imageView, item.imageUrl)
				viewHolder.shortlistedRatingBar.rating = 1.0f
				viewHolder.item = item
				viewHolder.nameText.text = item.name
				viewHolder.locationText.text = item.location
				// Only null hides the course line; an empty string still shows it.
				if (item.course != null) {
					viewHolder.courseText.visibility = View.VISIBLE
					viewHolder.courseText.text = item.course
				} else {
					viewHolder.courseText.visibility = View.GONE
				}
				viewHolder.dividerView.setBackgroundResource(R.color.divider_gray)

				viewHolder.admissionsText.text = resources.getString(R.string.admission_year, AppUtils.currentYear())
				val ratingCount = item.ratingCount
				// The count text and its pipe separator are shown or hidden together.
				if (ratingCount != null) {
					viewHolder.ratingCountText.visibility = View.VISIBLE
					viewHolder.pipeView.visibility = View.VISIBLE
					viewHolder.ratingCountText.text = resources.getString(R.string.rating_count,
															AppUtils.formatCount(ratingCount))
				} else {
					viewHolder.ratingCountText.visibility = View.GONE
					viewHolder.pipeView.visibility = View.GONE
				}
				viewHolder.ratingText.text = item.rating
				// A null or empty rating hides the bar, while ratingText above is still set.
				// Otherwise the text is parsed, e.g. "4.2" gives a bar rating of 4.2.
				item.rating?.let {
					if (it.isNotEmpty()) {
						viewHolder.ratingBar.visibility = View.VISIBLE
						viewHolder.ratingBar.rating = it.toFloat()
					} else {
						viewHolder.ratingBar.visibility = View.GONE
					}
				} ?:
				run {
					viewHolder.ratingBar.visibility = View.GONE
				}
				// Makes visible again a row that an earlier, shorter list had hidden.
				viewHolder.itemView.visibility = View.VISIBLE
			}
			// With 2 entries, the third to fifth holders remain in the iterator and their rows are
			// hidden here.
			while (itemIterator.hasNext()) {
				itemIterator.next().itemView.visibility = View.GONE
			}

		}
	}

	private fun inflateLayout(layoutRes : Int) : View {
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// The container is passed so the row gets its layout params, but with attachToRoot false;
		// the caller adds the view itself.
		return inflater.inflate(layoutRes, yourShortListContainer, false)
	}

	/**
	 * Looks up each row's child views once. item is reassigned on every bind, so the listeners
	 * given this holder can read the entry currently shown.
	 */
	@SuppressLint("ClickableViewAccessibility")
	inner class ShortlistItemViewHolder(val itemView : View) {
		val pipeView = itemView.findViewById(R.id.tv_your_shortlist_pipe) as TextView
		val admissionsText = itemView.findViewById(R.id.tv_your_shortlist_admissions) as TextView
		val imageView = itemView.findViewById(R.id.img_your_shortlist_item) as ImageView
		val locationText = itemView.findViewById(R.id.tv_your_shortlist_college_location) as TextView
		val nameText = itemView.findViewById(R.id.tv_your_shortlist_college_name) as TextView
		val ratingText = itemView.findViewById(R.id.tv_your_shortlist_college_rating) as TextView
		val ratingCountText = itemView.findViewById(R.id.tv_your_shortlist_college_rating_count) as TextView
		val ratingBar = itemView.findViewById(R.id.rb_your_shortlist_college_rating_bar) as RatingBar
		val shortlistedRatingBar = itemView.findViewById(R.id.rb_shortlisted) as RatingBar
		val courseText = itemView.findViewById(R.id.tv_shortlist_item_course) as TextView
		val dividerView = itemView.findViewById<View>(R.id.dv_your_short_list)
		@JvmField
		var item : ShortListItem? = null

		init {
			shortlistedRatingBar.rating = 1.0f
			shortlistedRatingBar.setOnTouchListener(ShortlistTouchListener(this))
			// Each clickable view gets its own number, from 0 to 4, plus this holder, so one
			// listener type can tell which view was tapped.
			imageView.setOnClickListener(ViewClickListener(0, this))
			nameText.setOnClickListener(ViewClickListener(1, this))
			ratingCountText.setOnClickListener(ViewClickListener(2, this))
			courseText.setOnClickListener(ViewClickListener(3, this))
			admissionsText.setOnClickListener(ViewClickListener(4, this))
		}
	}

	constructor(context: Context) : super(context) {
		initViews()
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initViews()
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
		initViews()
	}

	override fun setYourShortlist(shortlist: List<ShortListItem>) {
		updateShortlist(shortlist)
	}
}
