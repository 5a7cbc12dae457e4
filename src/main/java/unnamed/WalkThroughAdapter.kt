/*
 * Shows a fixed list of WalkThroughItem pages, each with a title, a description and an icon.
 * onCreateViewHolder inflates walkthrough_item into a WalkThroughViewHolder, whose fields look up
 * the three views once when it is built. onBindViewHolder copies the item at each position into
 * those views. The list is supplied at construction and has no setter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R

class WalkThroughAdapter (private val walkThroughItems : List<WalkThroughItem>) : RecyclerView.Adapter<WalkThroughAdapter.WalkThroughViewHolder>() {
    override fun getItemCount() : Int {
        return walkThroughItems.size
    }

    override fun onBindViewHolder(viewHolder : WalkThroughViewHolder, position : Int) {
        val walkThroughItem : WalkThroughItem = walkThroughItems[position]
        viewHolder.titleView.text = walkThroughItem.title
        viewHolder.descriptionView.text = walkThroughItem.description
        viewHolder.iconView.setImageResource(walkThroughItem.iconId)
    }

    override fun onCreateViewHolder(viewGroup : ViewGroup, viewType : Int) : WalkThroughViewHolder {
        val layoutInflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        val view = layoutInflater.inflate(R.layout.walkthrough_item, viewGroup, false)
        return WalkThroughViewHolder(view)
    }

    inner class WalkThroughViewHolder : RecyclerView.ViewHolder {
        internal val titleView: TextView = itemView.findViewById(R.id.tv_title)
        internal val descriptionView: TextView = itemView.findViewById(R.id.tv_description)
        internal val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

        internal constructor(itemView: View) : super(itemView) { }
    }
}
