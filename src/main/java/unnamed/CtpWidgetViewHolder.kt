/*
 * Casts its item view to HomeCtpWidget once, at construction, and hands that widget each item's
 * data cast to CtpWidgetDataForCourse.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.HomeCtpWidget

class CtpWidgetViewHolder(itemView: View, viewType: Int) : BaseViewHolder(itemView, viewType) {

    private val widget = itemView as HomeCtpWidget

    override fun bind(widgetData: HelpItem) {
        widget.setCtpWidgetData(widgetData.data as CtpWidgetDataForCourse)
    }
}
