/*
 * Paginated RecyclerView adapter that keeps header and notification rows in one mutable list. It
 * overrides the PaginatedAdapter hooks for data count, item type, footer view, holder creation and
 * binding; view type 0 yields an item row and 1 a header row. addNotifications appends a page and
 * hides the loading footer first, while clearNotifications empties the list. Item rows show the
 * subject, the HTML body, a relative time, a call-to-action label and a read or unread background.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import com.taldavo.android.shell.models.NotificationDataHeader
import com.taldavo.android.shell.models.NotificationDataTuple
import com.taldavo.android.shell.models.NotificationDataType

class NotificationsAdapter : PaginatedAdapter<NotificationsAdapter.NotificationViewHolder>() {
    private val notifications: MutableList<NotificationDataType> = mutableListOf()

    override fun getDataCount(): Int {
        return notifications.size
    }

    override fun getDataItemType(position: Int): Int {
        // The type comes from the item itself, and createItemViewHolder accepts only 0 and 1.
        return notifications[position].getNotificationType()
    }

    override fun createFooterView(parent: ViewGroup, viewType: Int): View {
        // The footer is the paginated loading layout, inflated without being attached to the
        // parent.
        return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.paginated_loading_view, parent, false)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return when (viewType) {
            0 -> {
                logDebug("doOnCreateViewHolder")
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_notification_container_item,
                        parent,
                        false
                )
                val rootLayout: ConstraintLayout = view.findViewById(R.id.root_notifications_item)
                NotificationItemViewHolder(view)
            }
            1 -> {
                logDebug("doOnCreateViewHolder")
                NotificationHeaderViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.layout_notification_header,
                                parent,
                                false
                        )
                )
            }
            else -> {
                // Any other view type fails at once, so every NotificationDataType must report 0
                // or 1.
                throw IllegalStateException()
            }
        }
    }

    override fun bindItem(holder: NotificationViewHolder, position: Int) {
        logDebug("doOnBindViewHolder")
        holder.bind(
            notifications[position]
        )
    }

    fun addNotifications(notifications: List<NotificationDataType>) {
        // The footer row sits at the old data count, so it is removed before the page is added to
        // keep notified positions consistent.
        if (this.showFooter) {
            this.showFooter = false
            // Computed before addAll, so it uses the old count: with 10 rows, position 10.
            notifyItemRemoved(this.notifications.size)
        }
        // An empty page still removes the footer and then notifies an insert of count 0.
        this.notifications.addAll(notifications)
        // Computed after addAll: with 10 old rows and 5 new, the range starts at 10 with count 5.
        notifyItemRangeInserted(
                this.notifications.size - notifications.size, notifications.size)
    }

    fun clearNotifications() {
        notifications.clear()
        // Every row is redrawn, but showFooter is left as it was.
        notifyDataSetChanged()
    }

    /**
     * Shared base type so that both row kinds fit one adapter; the default bind ignores its data.
     */
    abstract class NotificationViewHolder(itemView: View) :
        PaginatedAdapter.FooterViewHolder(itemView) {
        open fun bind(data: NotificationDataType) {
        }
    }

    class NotificationHeaderViewHolder(itemView: View) : NotificationViewHolder(itemView) {
        private val headerTitleView: TextView = itemView.findViewById(R.id.tv_notification_header)

        override fun bind(data: NotificationDataType) {
            // Non-header data is ignored, so a recycled view keeps its previous title.
            if (data is NotificationDataHeader) {
                headerTitleView.text = data.title
            }
        }
    }

    class NotificationItemViewHolder(itemView: View) : NotificationViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_notification_item_title)
        private val summaryView: TextView = itemView.findViewById(R.id.tv_notification_item_summary)
        private val daysView: TextView = itemView.findViewById(R.id.tv_notification_item_days)
        private val rootLayout: ConstraintLayout =
            itemView.findViewById(R.id.root_notifications_item)
        private val openButton: MaterialButton = itemView.findViewById(R.id.notification_open_button)

        /**
         * Set only by bind. A recycled holder later bound with non-tuple data keeps the earlier
         * tuple.
         */
        private lateinit var currentTuple: NotificationDataTuple

        /** The bound notification, or null before the first bind. */
        fun getTuple(): NotificationDataTuple? = if (::currentTuple.isInitialized) currentTuple else null

        fun getRootLayout(): ConstraintLayout = rootLayout

        init {
            // Attached once per holder, and it receives the holder rather than the data. So the
            // data for a click must come from the holder at click time, and getTuple returns null
            // before the first bind.
            rootLayout.setOnClickListener(NotificationClickListener(this))
        }

        override fun bind(data: NotificationDataType) {
            if (data is NotificationDataTuple) {
                currentTuple = data
                titleView.text = data.getNotificationsItemResponse().notificationSubject
                summaryView.text = data.getNotificationsItemResponse().notificationBody.fromHtml()
                daysView.text = AppUtils.timeAgo(data.getNotificationsItemResponse().sendTime)

                // Fall back to the default label when there is no first call-to-action
                val cta = data.getNotificationsItemResponse().ctas?.getOrNull(0)
                if (cta != null) {
                    openButton.text = cta.title
                } else {
                    openButton.text = openButton.context.getString(R.string.Open)
                }

                // Read rows get white and unread rows get the ripple color. Both branches set a
                // background because holders are recycled.
                if (data.getNotificationsItemResponse().readStatus) {
                    rootLayout.setBackgroundResource(R.color.white)
                } else {
                    rootLayout.setBackgroundResource(R.color.button_ripple_color)
                }

                // A new handler is created on every bind, so it stays tied to the data bound here
                // rather than whatever the holder shows later.
                openButton.setOnClickListener(NotificationClickHandler(this, data))
            }
        }
    }
}

private fun logDebug(message: String) = Log.d("NotificationsAdapter", message)

/** The notification body is HTML. */
private fun String.fromHtml() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
