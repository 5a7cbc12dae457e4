/*
 * Reads the bound row item at tap time, so a recycled holder opens its current item; with no item,
 * nothing happens.
 */
package unnamed

import android.view.View

/**
 * Opens a link of a my shortlists row: [action] 0 and 1 (image, name) the college page, 2 (rating
 * count) its reviews, 3 (admissions) its admission page, 4 (course) the course page.
 */
class ShortlistItemClickListener(
    private val action: Int,
    private val target: ShortlistAdapter.ShortlistItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = target.shortlistItem ?: return
        // Any action other than 0 to 3 uses the item's code. A null tags map or a missing key
        // posts nothing, for example action 2 with no reviewUrl tag.
        val url = when (action) {
            0, 1 -> item.tags?.get("url")
            2 -> item.tags?.get("reviewUrl")
            3 -> item.tags?.get("admissionUrl")
            else -> item.code
        }
        if (url != null) {
            target.eventsHelper.post(InstituteUrlScreen.create(url))
        }
    }
}
