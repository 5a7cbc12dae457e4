/*
 * Shows ChpWidgetData entries as cards, each with a course name, a colleges count and an exams
 * count formatted from string resources. setItems replaces the whole backing list and redraws
 * every row. onCreateViewHolder inflates one binding per holder, and onBindViewHolder fills that
 * holder's views from the item at its position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R

class ChpWidgetAdapter(val context: Context) : RecyclerView.Adapter<ChpWidgetAdapter.ChpWidgetViewHolder>() {

    abstract class BaseWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val items = mutableListOf<ChpWidgetData>()

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the latest row created;
     * each holder keeps its own view references.
     */
    private lateinit var binding: LayoutChpWidgetItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChpWidgetViewHolder {
       val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
       binding = LayoutChpWidgetItemBinding.inflate(
            inflater
        )
        return ChpWidgetViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ChpWidgetViewHolder, position: Int) {
        val item = items[position]
        holder.apply {
            courseName.text = item.course
            // The row position is passed in, so the background can differ from row to row.
            AppUtils.applyGradientBackground(card, position, 44f)
            collegesCountView.apply {
                text = context.getString(R.string.d_colleges, item.collegesCount)
            }
            examsCountView.apply {
                text = context.getString(R.string.chp_widget_exams, item.examCount)
            }

        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(chpWidgetDataList: List<ChpWidgetData>) {
        items.apply {
            clear()
            addAll(chpWidgetDataList)
        }
        // The entire list is swapped, so all rows are refreshed rather than a changed range.
        notifyDataSetChanged()
    }


    class ChpWidgetViewHolder(view: View) : BaseWidgetViewHolder(view) {
        val courseName: TextView = view.findViewById(ViewIds.tv_course_name_chp_widget)
        val collegesCountView: TextView = view.findViewById(ViewIds.tv_college_count_chp_widget)
        val examsCountView: TextView = view.findViewById(ViewIds.tv_exams_count_chp_widget)
        val card: CardView = view.findViewById(ViewIds.card_chp_widget)
    }
}
