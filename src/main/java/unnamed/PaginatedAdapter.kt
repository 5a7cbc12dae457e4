/*
 * Base RecyclerView adapter that adds an optional footer row after the data rows. Subclasses
 * supply the data count, item holders, item view types and binding. The base class places the
 * footer, gives it its own view type and never binds it. Holder types extend FooterViewHolder, so
 * a footer holder can be returned as VH.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class PaginatedAdapter<VH : PaginatedAdapter.FooterViewHolder> : RecyclerView.Adapter<VH>() {
    internal abstract fun createFooterView(group: ViewGroup, viewType: Int): View
    internal abstract fun createItemViewHolder(group: ViewGroup, viewType: Int): VH
    abstract fun bindItem(holder: VH, position: Int)

    var showFooter = false
    /**
     * View type 999 marks the footer, so getDataItemType must not return it, or data rows would be
     * created as footers.
     */
    private val footerViewType = 999

    internal open val dataCount: Int
        get() = getDataCount()

    /** The number of data rows; adapters give it by overriding this. */
    open fun getDataCount(): Int = 0

    // the footer row is counted only while it is shown and there is data
    override fun getItemCount(): Int {
        // For example, 10 data rows give 11 positions with the footer shown and 10 without, while
        // 0 rows give 0 even with the footer on.
        if (dataCount == 0) return 0
        return if (showFooter) dataCount + 1 else dataCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == footerViewType) {
            FooterViewHolder(createFooterView(parent, viewType)) as VH
        } else {
            createItemViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 rows and the footer shown, position 10 is the footer; every other position takes
        // its type from getDataItemType.
        return if (showFooter && position == itemCount - 1) {
            footerViewType
        } else {
            getDataItemType(position)
        }
    }

    internal open fun getDataItemType(position: Int): Int {
        return 0
    }

    /**
     * Data rows get bindItem with their adapter position, which equals the data index because the
     * footer comes last.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        if (showFooter) {
            if (getItemViewType(position) != footerViewType) {
                bindItem(holder, position)
            }
        } else {
            bindItem(holder, position)
        }
    }

    open class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
