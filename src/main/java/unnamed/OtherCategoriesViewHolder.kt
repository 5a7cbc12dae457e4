/*
 * The item view must be an OtherCategoriesWidgetImpl. The data is checked only as a List; element
 * types are erased, so a wrong element fails later, where it is used.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl

class OtherCategoriesViewHolder(itemView: View, viewType: Int) : BaseViewHolder(itemView, viewType) {

    private val widget = itemView as OtherCategoriesWidgetImpl

    override fun bind(widgetData: HelpItem) {
        widget.setOtherCategoriesItem(widgetData.data as List<OtherCategoriesWidgetImpl.CategoryItem>)
    }
}
