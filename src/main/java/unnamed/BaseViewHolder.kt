package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder constructor(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
    /** The item this holder was last bound to. */
    var boundItem: HelpItem? = null

    /**
     * Called per HelpItem and again whenever RecyclerView reuses this holder.
     */
    abstract fun bind(item: HelpItem)
}
