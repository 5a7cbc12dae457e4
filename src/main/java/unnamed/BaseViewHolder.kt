package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder constructor(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called per HelpItem and again whenever RecyclerView reuses this holder.
     */
    abstract fun bind(item: HelpItem)
}
