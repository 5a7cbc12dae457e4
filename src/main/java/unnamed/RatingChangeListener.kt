/*
 * Sends each rating change to the dialog's presenter, truncated to an Int (3.5 becomes 3).
 */
package unnamed

import android.widget.RatingBar

class RatingChangeListener(private val presenter: FeedbackLayerDialog) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        presenter.presenter.setRating(rating.toInt())
    }
}
