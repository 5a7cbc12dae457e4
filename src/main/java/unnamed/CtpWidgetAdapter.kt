/*
 * Shows a list of CtpWidgetData rows, each with a location name and a college count. setItems
 * replaces the backing list and rebinds everything. onCreateViewHolder inflates a generated
 * binding, gives it this adapter and wraps its root in a CtpViewHolder, which looks up its text
 * views once. onBindViewHolder then fills those views for the item at each position.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CtpWidgetAdapter(val context:Context) : RecyclerView.Adapter<CtpWidgetAdapter.BaseCtpViewHolder>(){
    /**
     * Holds only the most recently inflated binding, because each onCreateViewHolder call
     * overwrites it; it stays unset until the first holder is created.
     */
    lateinit var binding:LayoutCtpWidgetItemBinding

    private var items:MutableList<CtpWidgetData> = mutableListOf()

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) :BaseCtpViewHolder {
        Log.d(javaClass.simpleName, "getCTpWidgetDataSize5")
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutCtpWidgetItemBinding.inflate(layoutInflater)
        binding.adapter = this
        return CtpViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder : BaseCtpViewHolder, position : Int) {
        val item = items[position]
        // This cast holds because onCreateViewHolder only ever creates CtpViewHolder instances.
        val ctpViewHolder = holder as CtpViewHolder
        ctpViewHolder.cityNameView.text = item.itemLocation
        ctpViewHolder.collegeCountView.text = "${item.collegeCount} Colleges"
    }

    fun setItems(list:List<CtpWidgetData>){
        // A new list is built, not cleared, so later changes to the caller's list do not reach the
        // adapter.
        items = mutableListOf()
        items.addAll(list)
        notifyDataSetChanged()
    }


    override fun getItemCount() : Int{
        Log.d(javaClass.simpleName, "getCTpWidgetDataSize7")
        return items.size
    }

    // base holder for the CTP widget item views
    abstract class BaseCtpViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)

    class CtpViewHolder internal constructor(itemView : View) : BaseCtpViewHolder(itemView) {

        val collegeCountView: TextView

        val cityNameView: TextView


        init {
            Log.d(javaClass.simpleName, "getCTpWidgetDataSize6")
            itemView.findViewById<ImageView>(ViewIds.img_ctp_widget)

            cityNameView = itemView.findViewById(ViewIds.tv_city_name_ctp_widget)

            collegeCountView = itemView.findViewById(ViewIds.tv_college_count_ctp_widget)
        }
    }
}
