/*
 * Drives a RecyclerView of mixed widgets, one HelpItem per row, where each item's type is also the
 * view type that picks a layout and view holder in onCreateViewHolder. The widgets list is the
 * only state; each mutator edits it and then sends a matching notify call. Updates that keep a
 * widget in place copy new data into the existing HelpItem and call reset() before
 * notifyItemChanged, because onBindViewHolder binds only while enabled is set and clears it
 * afterwards.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.shell.views.YourShortListWidgetImpl

class WidgetListAdapter(val widgets: MutableList<HelpItem> = ArrayList()) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Type ids stored in HelpItem.type. Each id handled in onCreateViewHolder maps to one layout
     * and holder; the private ids are matched only inside this adapter.
     */
    companion object {
        const val WIDGET_USER_PROFILE_TYPE = 1
        const val WIDGET_RECENT_SEARCHES_TYPE = 3
        const val WIDGET_RECOMMENDED_COLLEGES_TYPE = 4
        const val WIDGET_YOUR_SHORTLIST_TYPE = 5
        const val WIDGET_UPCOMING_EXAMS_TYPE = 8
        const val WIDGET_INTERESTED_ARTICLES_TYPE = 9
        const val WIDGET_USEFUL_TOOLS_TYPE = 12
        const val WIDGET_OTHER_CATEGORIES_TYPE = 13
        private const val WIDGET_CHP_WIDGET_TYPE = 19
        private const val WIDGET_CTP_WIDGET_TYPE = 18
        const val WIDGET_INFORMATION_BULLETIN_TYPE = 14
        private const val WIDGET_PROMPT_EXAM_SELECTION = 21
        private const val WIDGET_EXAM_PROMPT = 22
        private const val WIDGET_ADMISSION_YEAR = 23
        const val WIDGET_PROMPT_RECENT_DOWNLOAD = 24
        const val WIDGET_BLANK_PROMPT_TYPE = 30
        private const val WIDGET_TOP_TRENDING_QUESTIONS_TYPE = 31
        const val WIDGET_ANA_CONTRIBUTOR_QUESTIONS_TYPE = 32
    }


    fun insertWidget(position: Int, widgetData: HelpItem) {
        widgets.add(position, widgetData)
        notifyItemInserted(position)
    }

    /** Shows [widgetsData] in place of the widgets shown so far. */
    fun submitList(widgetsData: List<HelpItem>) {
        // Clearing needs no notify of its own, because addWidgets ends with notifyDataSetChanged,
        // which covers both steps.
        widgets.clear()
        addWidgets(widgetsData)
    }

    fun addWidgets(widgetsData: List<HelpItem>) {
        widgets.addAll(widgetsData)
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; parent is still passed so
     * the layout's root params are resolved against it.
     */
    private fun inflateView(parent: ViewGroup, @LayoutRes layoutId: Int) =
        with(parent.context) {
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                layoutId,
                parent,
                false
            )
        }

    /**
     * Picks the slot for widgetData in priority order: the first blank prompt placeholder, else an
     * existing widget of type (updated in place, then return), else the first top trending or
     * contributor questions widget. Example: types [1, 30, 31] with upsertWidget(8, w) give [1, w,
     * 31]; [1, 8, 31] keeps its rows and copies w.data into row 1; [1, 31] gives [1, w]; [1, 3] is
     * left unchanged.
     */
    fun upsertWidget(type: Int, widgetData: HelpItem) {
        val index =
            widgets.indexOfFirst { it.type == WIDGET_BLANK_PROMPT_TYPE }.let {
                if (it == -1)
                    widgets.indexOfFirst { widget ->
                        widget.type == type
                    }.let { sameTypeIndex ->
                        if (sameTypeIndex == -1)
                            widgets.indexOfFirst { widget ->
                                widget.type == WIDGET_TOP_TRENDING_QUESTIONS_TYPE || widget.type == WIDGET_ANA_CONTRIBUTOR_QUESTIONS_TYPE
                            }
                        else {
                            // Only data is taken from widgetData; the existing item keeps its
                            // other fields, and the early return skips the remove and insert
                            // below.
                            widgets[sameTypeIndex].run {
                                data = widgetData.data
                                reset()
                                reset()
                                notifyItemChanged(sameTypeIndex)
                            }
                            return
                        }
                    } else
                    it
            }

        if (index == -1)
            return

        // Removal and insertion are notified separately, so the row animates out and in at index
        // instead of changing in place.
        widgets.removeAt(index)
        notifyItemRemoved(index)
        insertWidget(index, widgetData)
    }

    fun updateWidget(type: Int, widgetData: HelpItem) {
        // Only the first widget of this type is updated, and nothing happens if none exists.
        val index = widgets.indexOfFirst { it.type == type }
        if (index != -1) {
            widgets[index].run {
                data = widgetData.data
                // Once bound, the item's enabled flag is false and a holder still showing it would
                // skip bind, so reset() comes before notifyItemChanged.
                reset()
            }
            notifyItemChanged(index)
        }
    }

    fun clearWidgets() {
        widgets.clear()
        notifyDataSetChanged()
    }

    /**
     * Any type without a case here makes view creation throw IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            WIDGET_TOP_TRENDING_QUESTIONS_TYPE -> TopTrendingQuestionsViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_top_trending_question_container
                ), viewType
            )

            WIDGET_RECENT_SEARCHES_TYPE -> RecentSearchViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_continue_recent_search_container
                ), viewType
            )
            WIDGET_YOUR_SHORTLIST_TYPE -> YourShortListViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_your_shortlist_container
                ), viewType
            )
            WIDGET_OTHER_CATEGORIES_TYPE -> OtherCategoriesViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_other_categories_container
                ), viewType
            )
            WIDGET_UPCOMING_EXAMS_TYPE -> UpcomingExamsViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_upcoming_exams_container
                ), viewType
            )
            WIDGET_RECOMMENDED_COLLEGES_TYPE -> RecommendedCollegesViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_recommended_college
                ), viewType
            )
            WIDGET_CHP_WIDGET_TYPE -> HomeChpViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_custom_chp_widget
                ), viewType
            )
            WIDGET_CTP_WIDGET_TYPE -> CtpWidgetViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_custom_ctp_widget
                ), viewType
            )
            WIDGET_USEFUL_TOOLS_TYPE -> UsefulToolsViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_useful_tools_container
                ), viewType
            )
            WIDGET_ANA_CONTRIBUTOR_QUESTIONS_TYPE -> AnaContributorViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_ana_contributor_container
                ), viewType
            )
            WIDGET_USER_PROFILE_TYPE -> UserProfileViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_user_profile_card_container
                ), viewType
            )
            WIDGET_INTERESTED_ARTICLES_TYPE -> ArticlesYouMayInterestedViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_interested_articles_container
                ), viewType
            )
            WIDGET_INFORMATION_BULLETIN_TYPE -> InformationBulletinViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_information_bulletin_container
                ), viewType
            )
            WIDGET_PROMPT_EXAM_SELECTION -> PromptWidgetViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_widget_exam_selection_prompt
                ), viewType
            )
            WIDGET_EXAM_PROMPT -> ExamPromptViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_exam_scores_prompt
                ), viewType
            )
            WIDGET_ADMISSION_YEAR -> AdmissionYearWidget(
                inflateView(
                    parent,
                    R.layout.layout_prompt_admission_year
                ), viewType
            )
            // Blank prompt rows get a ShimmerPlaceholderView built in code instead of an inflated
            // layout.
            WIDGET_BLANK_PROMPT_TYPE -> WidgetViewHolder(ShimmerPlaceholderView(parent.context), viewType)
            WIDGET_PROMPT_RECENT_DOWNLOAD -> RecentDownloadsViewHolder(
                inflateView(
                    parent,
                    R.layout.layout_recent_downloads_container
                ), viewType
            )
            else -> throw IllegalStateException()
        }

    /**
     * The raw type is the view type, so RecyclerView reuses a holder only for items of the same
     * widget type.
     */
    override fun getItemViewType(position: Int) = widgets[position].type

    override fun getItemCount() = widgets.size

    /**
     * A widget is bound only while enabled is true, and binding clears the flag; a holder that shows
     * another item (a new holder) gets the item's flags reset first, so it is bound in full. A later
     * rebind of the same holder and item leaves its previous content unless the item is enabled again.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        widgets[position].apply {
            // The check compares references, so an equal but distinct HelpItem instance still
            // counts as another item.
            if (holder.boundItem !== this) reset()
            if ((enabled)) {
                holder.bind(this)
                holder.boundItem = this
                // With enabled cleared, later notifyItemChanged or notifyDataSetChanged passes
                // skip this holder until a mutator resets or re-enables the item.
                enabled = false
                visible = false
                checked = false
            }
        }
    }

    /**
     * The new entry goes to the front of the shortlist data, which must be a MutableList.
     */
    fun addShortListedItem(shortListedItem: YourShortListWidgetImpl.ShortListItem) {
        val widgetIndex =
            widgets.indexOfFirst { it.type == WIDGET_YOUR_SHORTLIST_TYPE }
        if (widgetIndex == -1) {
            return
        }
        widgets[widgetIndex].apply {
            (data as MutableList<YourShortListWidgetImpl.ShortListItem>).add(
                0,
                shortListedItem
            )
            reset()
        }.also { notifyItemChanged(widgetIndex) }
    }

    /**
     * Removes only the first entry whose extra equals the id; with no match the widget is neither
     * changed nor rebound.
     */
    fun removeShortListedItem(unshortlistedItemId: String) {
        val widgetIndex = widgets.indexOfFirst { it.type == WIDGET_YOUR_SHORTLIST_TYPE }
        if (widgetIndex == -1) {
            return
        }
        widgets[widgetIndex].run {
            val shortListedItemList = (data as MutableList<YourShortListWidgetImpl.ShortListItem>)
            val shortListedItemIndex =
                shortListedItemList.indexOfFirst { it.extra == unshortlistedItemId }
            if (shortListedItemIndex != -1) {
                shortListedItemList.removeAt(shortListedItemIndex)
                reset()
                notifyItemChanged(widgetIndex)
            }

        }
    }

    /**
     * Only the first widget of the type is removed.
     */
    fun removeWidgetByType(type: Int) {
        val index = widgets.indexOfFirst { it.type == type }
        if (index == -1) return
        widgets.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Empties the recent searches data but keeps the row, so its holder is rebound with an empty
     * list.
     */
    fun removeRecentSearches() {
        val index =
            widgets.indexOfFirst { it.type == WIDGET_RECENT_SEARCHES_TYPE }.takeIf { it != -1 }
                ?: return
        widgets[index].run {
            (data as MutableList<*>).clear()
            reset()
            notifyItemChanged(index)
        }
    }

    /**
     * The widget of this type must be a DataWidgetWithFlag, or the cast throws ClassCastException.
     * Setting enabled to true makes the next onBindViewHolder bind it again, even on the same
     * holder.
     */
    fun setPromptHidden(type: Int, flagged: Boolean) {
        val index =
            widgets.indexOfFirst { it.type == type }.takeIf { it != -1 } ?: return
        val helpItem = widgets[index] as DataWidgetWithFlag
        helpItem.flagged = flagged
        helpItem.enabled = true
        helpItem.visible = false
        helpItem.checked = true
        // Only the two-argument onBindViewHolder is overridden, so RecyclerView's default payload
        // bind forwards to it and the payload is not read.
        notifyItemChanged(index, helpItem)
    }

    fun checkInstituteId(instituteId: String) {
    }


}
