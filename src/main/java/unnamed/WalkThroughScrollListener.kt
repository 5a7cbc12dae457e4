/*
 * Acts only when scrolling stops. It then asks the layout manager for the first fully visible
 * slide and selects that index on the page indicator.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.walkthrough.WalkThroughPagingIndicator
import com.taldavo.android.walkthrough.WalkThroughScreen

/** Moves the walkthrough's page dot to the slide that the list has come to rest on. */
class WalkThroughScrollListener(private val screen: WalkThroughScreen) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // The list must use a LinearLayoutManager; otherwise this cast throws ClassCastException.
        val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // NO_POSITION means no slide is fully shown, and the indicator keeps its current page.
        if (position != RecyclerView.NO_POSITION) {
            screen.findViewById<WalkThroughPagingIndicator>(R.id.pager_indicator).selectPage(position)
        }
    }
}
