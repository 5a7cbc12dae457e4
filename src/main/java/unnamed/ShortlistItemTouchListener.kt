/*
 * Removes a shortlist row as soon as it is touched. On ACTION_DOWN it drops the holder's item from
 * the adapter's list and lowers the shortlist count. It then refreshes the adapter and posts a
 * YourShortListItem event for the removed item.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

class ShortlistItemTouchListener(private val item: ShortlistAdapter.ShortlistItemViewHolder) : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            val list = item.adapter.getItems()
            val index = list.indexOf(item.shortlistItem)
            // An item no longer in the list, for example one removed by an earlier touch, is
            // ignored.
            if (index == -1)
                return true

            //Reduce one from the shortlist count
            if (item.adapter.getMyShortlistCount() > 0)
                // The count is only lowered while it is above zero, so it never goes negative.
                item.adapter.setMyShortlistCount(item.adapter.getMyShortlistCount() - 1)

            item.adapter.getItems().removeAt(index)
            // Position 0 is refreshed because the count changed. Adapter positions are list
            // indexes plus one, so list item 2 is removed as row 3.
            item.adapter.notifyItemChanged(0)
            item.adapter.notifyItemRemoved(index + 1)

            val shortListItem = item.shortlistItem ?: return true

            item.eventsHelper.post(YourShortListItem.forMyShortlists(shortListItem))
        }
        // Every touch is consumed, so the view's other touch and click handling does not receive
        // it.
        return true

    }
}

/** The adapter whose row this holder shows. */
private val ShortlistAdapter.ShortlistItemViewHolder.adapter
    get() = bindingAdapter as ShortlistAdapter
