/*
 * Shows a fixed list of category items as rows, each with a title and an icon. Each bind attaches
 * new click listeners to both views. Each listener gets the row's position and the whole list,
 * with 0 passed for the title and 1 for the icon.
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
import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl.CategoryItem

class OtherCategoriesAdapter(
    private val context: Context,
    private val otherCategories: List<CategoryItem>
) : RecyclerView.Adapter<OtherCategoriesAdapter.OtherCategoryViewHolder>() {
    /**
     * The count follows the list given to the constructor, which the adapter never changes.
     */
    override fun getItemCount(): Int {
        return otherCategories.size
    }

    override fun onBindViewHolder(otherCategoriesBaseViewHolder: OtherCategoryViewHolder, position: Int) {
        otherCategoriesBaseViewHolder.titleText.setText(otherCategories[position].title)
        otherCategoriesBaseViewHolder.icon.setImageResource(otherCategories[position].iconResId)
        // New listeners are created on every bind, so a recycled row reports its current position
        // rather than the one it first showed.
        otherCategoriesBaseViewHolder.titleText.setOnClickListener(
            CategoryClickListener(
                0,
                position,
                otherCategories
            )
        )
        otherCategoriesBaseViewHolder.icon.setOnClickListener(
            CategoryClickListener(
                1,
                position,
                otherCategories
            )
        )
        otherCategoriesBaseViewHolder.titleText.setText(otherCategories[position].title)
        otherCategoriesBaseViewHolder.icon.setImageResource(otherCategories[position].iconResId)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OtherCategoryViewHolder {
        val system: Any? = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // The row is inflated against the parent to get layout params but is not attached, because
        // RecyclerView attaches it itself.
        val view = (system as LayoutInflater).inflate(
            R.layout.layout_other_cetagories_item,
            viewGroup, false
        )
        return OtherCategoryViewHolder(view)
    }

    abstract class OtherCategoriesBaseViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class OtherCategoryViewHolder(view: View) :
        OtherCategoriesBaseViewHolder(view) {
        var titleText: TextView = view.findViewById(R.id.tv_other_categories_title)
        var icon: ImageView = view.findViewById(R.id.img_other_categories)
    }
}
