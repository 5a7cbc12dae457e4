/*
 * Binds a help item to a useful-tools widget; the item view must be a UsefulToolsWidgetImp and the
 * data a list, or the casts throw.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.UsefulToolsWidgetImp

class UsefulToolsViewHolder(itemView: View, viewType: Int) : BaseViewHolder(itemView, viewType) {
    private val widget = itemView as UsefulToolsWidgetImp

    override fun bind(helpItem: HelpItem) {
        val toolsItem = helpItem.data as List<UsefulToolsWidgetImp.UsefulToolItem>
        widget.setUsefulToolsItem(toolsItem)
    }
}
