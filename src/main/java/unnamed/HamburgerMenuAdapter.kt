/*
 * RecyclerView adapter for hamburger menu items. Each item's numericId serves as its view type,
 * onCreateViewHolder maps that type to a layout and holder, and onBindViewHolder passes the item
 * at a position to the holder's bind. Every holder gets the same item listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.shell.views.TaldavoHamburgerView.HamburgerItem

internal class HamburgerMenuAdapter(
    val items: MutableList<HamburgerItem> = mutableListOf(),
    private var itemClickListener: HamburgerItemListener
) : RecyclerView.Adapter<ItemViewHolder>() {

    constructor(listener: HamburgerItemListener) : this(mutableListOf(), listener)

    /**
     * Because numericId doubles as the view type, only the values 0, 1 and 2 get a laid-out row.
     */
    override fun getItemViewType(position: Int) = items[position].numericId

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Types 0, 1 and 2 pick the header, section and divider layouts. Any other type gets a
        // bare View inflated from no layout.
        return when (viewType) {
            0 ->
                HamburgerHeaderViewHolder(
                    inflater.inflate(R.layout.hamburger_header_layout, parent, false),
                    itemClickListener
                )
            1 ->
                HamburgerSectionViewHolder(
                    inflater.inflate(R.layout.layout_hamburger_section_item, parent, false),
                    itemClickListener
                )
            2 ->
                HamburgerDividerViewHolder(
                    inflater.inflate(R.layout.layout_hamburger_divider_item, parent, false),
                    itemClickListener
                )
            else -> ListenerViewHolder(View(parent.context), itemClickListener)
        }
    }

    fun setItems(newItems: List<HamburgerItem>) {
        items.clear()
        items.addAll(newItems)
        // The list is replaced in place, so the adapter reports the whole data set as changed
        // rather than specific rows.
        notifyDataSetChanged()
    }
}
