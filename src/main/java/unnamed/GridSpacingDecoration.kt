/*
 * Sets spacing around RecyclerView items through each item's offset rect. With -1 the layout type
 * is resolved from the layout manager on the first call and stored in layoutType, so later calls
 * reuse it. Each mode puts spacing on every item's left and top. The trailing right or bottom side
 * is added only at the end of the row, column or list, so gaps between neighbours are not doubled.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int, private var layoutType: Int) :
        RecyclerView.ItemDecoration() {

    companion object {
        const val AUTO_LAYOUT = 0
        const val VERTICAL_LAYOUT = 1
        const val GRID_LAYOUT = 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildViewHolder(view).adapterPosition
        val itemCount = state.itemCount

        val lm = parent.layoutManager

        lm?.run {

            // -1 means the layout type is picked from the layout manager
            if (layoutType == -1) {
                layoutType = when (this) {
                    is GridLayoutManager -> GRID_LAYOUT
                    else -> if (canScrollHorizontally())
                        AUTO_LAYOUT
                    else
                        VERTICAL_LAYOUT
                }
            }

            when (layoutType) {
                AUTO_LAYOUT -> {
                    outRect.left = spacing
                    outRect.right = if (position == itemCount - 1) spacing else 0
                    outRect.top = spacing
                    outRect.bottom = spacing
                }

                VERTICAL_LAYOUT -> {
                    outRect.left = spacing
                    outRect.right = spacing
                    outRect.top = spacing
                    outRect.bottom = if (position == itemCount - 1) spacing else 0
                }

                GRID_LAYOUT -> {
                    // If GRID_LAYOUT was passed but the manager is not a GridLayoutManager, no
                    // offsets are set.
                    if (this is GridLayoutManager) {
                        val gridLayoutManager = this
                        val spanCount = gridLayoutManager.spanCount
                        // Uses integer division: 6 items in 3 spans give rowCount 2, so positions
                        // 3 to 5 (row index 1) get bottom spacing.
                        val rowCount = itemCount / spanCount

                        outRect.left = spacing
                        outRect.right = if ((position % spanCount) == (spanCount - 1)) spacing else 0
                        outRect.top = spacing
                        outRect.bottom = if ((position / spanCount) == (rowCount - 1)) spacing else 0
                    }
                }
            }
        }
    }
}
