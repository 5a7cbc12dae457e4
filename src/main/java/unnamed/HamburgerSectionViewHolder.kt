/*
 * Binds one hamburger menu row and sends taps anywhere on the row to the listener, along with the
 * item bound last.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taldavo.android.R
import com.taldavo.android.shell.views.TaldavoHamburgerView.HamburgerItem
import com.taldavo.android.shell.views.TaldavoHamburgerView.NestedHamburgerItem

class HamburgerSectionViewHolder(view: View, listener: HamburgerItemListener) :
    ItemViewHolder(view, listener), View.OnClickListener {
    private var titleView: TextView = view.findViewById(R.id.tv_hamburger_section_item)
    private var iconView: ImageView = view.findViewById(R.id.img_nested_hamburger_icon)

    init {
        view.setOnClickListener(this)
    }

    override fun bind(item: HamburgerItem) {
        // This is stored before the type check, so a click reports any item, even one whose views
        // this method did not update.
        itemData = item
        if (item is NestedHamburgerItem) {
            titleView.text = item.title
            iconView.visibility =
                if (item.nestedItems.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Throws if the row is clicked before bind has stored an item.
        listener.onHamburgerItemClick(itemData!!)
    }
}
