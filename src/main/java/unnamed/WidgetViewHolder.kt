/*
 * Placeholder row holder: the item view must be a ShimmerPlaceholderView, and every bind starts
 * its shimmer whatever the item data.
 */
package unnamed

import android.view.View

class WidgetViewHolder(itemView: View, type: Int) : BaseViewHolder(itemView, type) {

    private val widgetView: ShimmerPlaceholderView = itemView as ShimmerPlaceholderView

    override fun bind(widgetData: HelpItem) {
        widgetView.startShimmer()
    }
}
