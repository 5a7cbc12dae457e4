/*
 * Binds a help item to a shortlist widget by passing the item's data, cast to a list of shortlist
 * entries, to the widget.
 */
package unnamed

import android.view.View

import com.taldavo.android.shell.views.YourShortListWidgetImpl

class YourShortListViewHolder(itemView: View, position: Int) : BaseViewHolder(itemView, position) {

    /**
     * The item view must be this widget type, or the cast throws when the holder is built.
     */
    private val yshortListWidget: YourShortListWidgetImpl = itemView as YourShortListWidgetImpl

    override fun bind(widgetData: HelpItem) {
        yshortListWidget.setYourShortlist(widgetData.data as List<YourShortListWidgetImpl.YourShortListItem>)
    }
}
