/*
 * Binds section-header rows of the hamburger menu to a single TextView. bind stores every item it
 * is given, but sets the header text only for a SectionHeaderItem and leaves the text unchanged
 * for any other kind of item.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.taldavo.android.R
import com.taldavo.android.shell.views.TaldavoHamburgerView

/**
 * View holder for section headers in the hamburger menu.
 */
class HamburgerHeaderViewHolder(
    view: View,
    listener: HamburgerItemListener
) : ItemViewHolder(view = view, listener = listener) {

    private val headerView: TextView = view.findViewById(R.id.tv_hamburger_header)

    override fun bind(itemData: TaldavoHamburgerView.HamburgerItem) {
        this.itemData = itemData
        when (itemData) {
            is TaldavoHamburgerView.SectionHeaderItem -> headerView.text = itemData.title
            else -> {
                // No-op
            }
        }
    }
}
