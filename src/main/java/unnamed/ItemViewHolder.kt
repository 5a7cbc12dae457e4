/*
 * Base holder for hamburger menu rows that stores the bound item and the listener; an override of
 * bind that skips super leaves itemData stale.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.shell.views.TaldavoHamburgerView

abstract class ItemViewHolder(view: View, val listener: HamburgerCallbacks.HamburgerItemListener): RecyclerView.ViewHolder(view) {

    var itemData: TaldavoHamburgerView.HamburgerItem? = null

    open fun bind(itemData: TaldavoHamburgerView.HamburgerItem) {
        this.itemData = itemData
    }
}
