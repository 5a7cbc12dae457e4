/*
 * Binds a HomeChpWidget row to the item's data.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.HomeChpWidget

class HomeChpViewHolder(itemView: View, screen: Int) :
    BaseViewHolder(itemView, screen) {
    private var widget: HomeChpWidget

    init {
        // Throws ClassCastException if the holder wraps any other view.
        widget = itemView as HomeChpWidget
    }

    override fun bind(item: HelpItem) {
        widget.setChpWidgetData(item.data as List<ChpWidgetData>)
    }
}
