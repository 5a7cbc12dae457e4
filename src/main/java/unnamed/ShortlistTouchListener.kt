/*
 * On touch-down, this resets the row's rating bar to zero and posts the row's item, wrapped for
 * the home page, on the event bus.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.YourShortListWidgetImpl

class ShortlistTouchListener(val listener: YourShortListWidgetImpl.ShortlistItemViewHolder) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == event.action) {
            listener.shortlistedRatingBar.rating = 0f
            listener.item?.let {
                ServiceLocator.getEventBusHelper(TaldavoApplication.Companion)
                    .post(YourShortListItem.forHomePage(it))
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true
    }
}
