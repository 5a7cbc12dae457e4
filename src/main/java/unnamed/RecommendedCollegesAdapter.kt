/*
 * Shows recommended colleges in a RecyclerView and turns taps on a row into event-bus posts.
 * onCreateViewHolder builds a holder whose click listeners are set once, and onBindViewHolder
 * points that holder's college field at the current item, so each listener acts on whatever
 * college the row shows now. The shortlisted and hidden id sets are keyed by each college's short
 * description and live on the adapter, so they outlive row recycling. removeCollege shrinks the
 * list in place, and updateColleges replaces the list and clears both sets.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.views.CustomTextView
import com.taldavo.android.shell.views.RecommendedCollegesView

/**
 * The list is kept by reference and removeCollege removes from it, so a list passed here is
 * changed; since this parameter has a default and comes first, callers that omit it must pass
 * context by name.
 */
class RecommendedCollegesAdapter(
    private var recommendedCollegesList: MutableList<RecommendedCollegesView.CollegeItem> = ArrayList(0),
    private val context: Context
) : RecyclerView.Adapter<RecommendedCollegesAdapter.BaseViewHolder>() {
    
    


    /**
     * Inner, so its listeners can reach the adapter's id sets and removeCollege.
     */
    inner class RecommendedCollegeViewHolder(view: View) : BaseViewHolder(
        view
    ) {
        /**
         * Null until the first bind; each listener returns early while it is null.
         */
        var college: RecommendedCollegesView.CollegeItem? = null

        val image: ImageView = view.findViewById(R.id.img_recommended_college)
        val name: TextView = view.findViewById(R.id.tv_recommended_college_name)
        val address: TextView = view.findViewById(R.id.tv_recommended_college_address)
        val courses: TextView = view.findViewById(R.id.tv_recommended_college_available_courses)
        val rating: CustomTextView = view.findViewById(R.id.tv_recommended_college_rating)

        val ratingCount: TextView = view.findViewById(R.id.tv_recommended_college_rating_count)
        val ratingBar: RatingBar = view.findViewById(R.id.rb_recommended_college_rating_bar)
        val shortlistButton: MaterialButton = view.findViewById(R.id.bt_recommended_college_shortlist)
        val doNotShow: TextView = view.findViewById(R.id.tv_recommended_college_do_not_show)

        init {
            doNotShow.setOnClickListener(View.OnClickListener {
                // The short description is the id used for hiding and removal, so a college
                // without one cannot be hidden.
                if (college == null || college!!.getShortDescription() == null) {
                    return@OnClickListener
                }

                // Records the id, announces the hidden college on the bus, then drops its row; if
                // that empties the list, removeCollege also posts DefaultAction.
                hiddenIds.add(college!!.getShortDescription())
                ServiceLocator.getEventBus(TaldavoApplication.getInstance()).post(RecommendedInstitutesDoNotShowEvent(college!!))
                removeCollege(college!!.getShortDescription())
            })

            name.setOnClickListener(View.OnClickListener {
                if (college == null) {
                    return@OnClickListener
                }
            })

            courses.setOnClickListener(View.OnClickListener {
                if (college == null) {
                    return@OnClickListener
                }

                val eventBus = ServiceLocator.getEventBus(TaldavoApplication.getInstance())
                // Nothing is posted when metadata is null or has no allCourseUrl entry.
                college!!.metadata?.get("allCourseUrl")?.let { eventBus.post(UrlScreen.create(it)) }
            })

            ratingCount.setOnClickListener(View.OnClickListener {
                if (college == null) {
                    return@OnClickListener
                }

                val eventBus = ServiceLocator.getEventBus(TaldavoApplication.getInstance())
                // Same rule for the reviewUrl entry: a missing map or key posts nothing.
                college!!.metadata?.get("reviewUrl")?.let { eventBus.post(UrlScreen.create(it)) }
            })

            // Image taps post the bound college's page URL.
            image.setOnClickListener(View.OnClickListener {

                if (college == null) {
                    return@OnClickListener
                }

                val eventBus = ServiceLocator.getEventBus(TaldavoApplication.getInstance())
                college!!.metadata?.get("url")?.let { eventBus.post(UrlScreen.create(it)) }
            })

            shortlistButton.setOnClickListener(View.OnClickListener {
                if (college == null) {
                    return@OnClickListener
                }
                // The button's selected state is the toggle: from unselected, a tap adds the id,
                // posts the shortlist state and shows REMOVE; a second tap removes the id and
                // shows SHORTLIST without posting anything.
                val shortlisted = !shortlistButton.isSelected()

                shortlistButton.setSelected(shortlisted)
                if (shortlisted) {
                    shortlistedIds.add(college!!.getShortDescription())
                    ServiceLocator.getEventBus(TaldavoApplication.getInstance()).post(RecommendedCollegesState.create(college!!))
                    shortlistButton.setText("REMOVE")
                } else {
                    shortlistedIds.remove(college!!.getShortDescription())
                    shortlistButton.setText("SHORTLIST")
                }
            })
        }
    }



    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Read on every bind, so shortlist marks survive recycling until updateColleges clears them; a
     * null description can be stored too.
     */
    private val shortlistedIds: MutableSet<String?> = HashSet()
    private val hiddenIds: MutableSet<String?> = HashSet()

    override fun getItemCount(): Int {
        return recommendedCollegesList.size
    }


    override fun onBindViewHolder(holder: RecommendedCollegesAdapter.BaseViewHolder, position: Int) {
        val recommendedInstitute: RecommendedCollegesView.CollegeItem = recommendedCollegesList.get(position)
        // The cast holds because onCreateViewHolder only creates RecommendedCollegeViewHolder.
        val vh = holder as RecommendedCollegeViewHolder
        vh.college = recommendedInstitute
        // A recycled row shows the shortlist state of the college it is bound to now.
        vh.shortlistButton.setSelected(shortlistedIds.contains(recommendedInstitute.getShortDescription()))
        vh.shortlistButton.setText(if (vh.shortlistButton.isSelected()) "REMOVE" else "SHORTLIST")


        (Glide.with(context)
                .asDrawable()
                .load(recommendedInstitute.getImageUrl()))
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .into(vh.image)
        vh.name.setText(recommendedInstitute.getName())
        vh.address.setText(recommendedInstitute.getAddress())
        vh.courses.setText(context.getResources().getString(R.string.all_courses, recommendedInstitute.getCourses()))

        // The getFees() value fills both the rating text and the bar: "4.5" sets the bar to 4.5,
        // null hides the bar, and a string that is not a number makes toFloat throw
        // NumberFormatException.
        vh.rating.setText(recommendedInstitute.getFees())
        val rating: String? = recommendedInstitute.getFees()
        if (rating != null) {
            vh.ratingBar.setVisibility(View.VISIBLE)
            vh.ratingBar.setRating(rating.toFloat())
        } else {
            vh.ratingBar.setVisibility(View.GONE)
        }
        // The count is hidden when ratings are null, so a recycled row never keeps an earlier
        // college's count.
        if (recommendedInstitute.getRatings() != null) {
            vh.ratingCount.setVisibility(View.VISIBLE)
            vh.ratingCount.setText(context.getResources().getString(R.string.rating_count, recommendedInstitute.getRatings()))
        } else {
            vh.ratingCount.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecommendedCollegesAdapter.BaseViewHolder {
        val layoutInflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and not attached; the RecyclerView attaches the view itself.
        val view: View = layoutInflater.inflate(R.layout.layout_recommended_colleges_recyclerview_item, null, false)
        return RecommendedCollegeViewHolder(view)
    }

    /**
     * Removes the first college whose short description equals id and notifies that position: for
     * a list A, B, C and the id of B, index 1 is removed and notifyItemRemoved(1) fires. A null id
     * returns before any search.
     */
    fun removeCollege(id: String?) {
        if (id == null) return
        var i = 0
        var found: Int = -1

        for (college in recommendedCollegesList){
            if (college.getShortDescription() == id){
                found = i
                break
            }
            i++
        }

        if (found != -1) {
            recommendedCollegesList.removeAt(found)
            this.notifyItemRemoved(found)
        }
        // Checked whether or not a match was found, so a call on an already empty list posts
        // DefaultAction again.
        if (recommendedCollegesList.isEmpty()) {
            val eventBus = ServiceLocator.getEventBus(TaldavoApplication.getInstance())
            eventBus.post(DefaultAction)
        }
    }

    /**
     * A fresh ArrayList is filled, so later removals never change the caller's list, and
     * notifyDataSetChanged redraws every row.
     */
    fun updateColleges(colleges: List<RecommendedCollegesView.CollegeItem>) {
        shortlistedIds.clear()
        hiddenIds.clear()
        this.recommendedCollegesList = ArrayList()

        this.recommendedCollegesList.addAll(colleges)
        this.notifyDataSetChanged()
    }
}
