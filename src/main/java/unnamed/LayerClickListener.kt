/*
 * Routes a feedback layer tap, chosen by action, to the dialog or to its presenter.
 */
package unnamed

import android.view.View

/** The feedback layer's taps: 0 close, 1 next, 2 Play Store, 3 submit, 4 maybe later. */
class LayerClickListener(private val action: Int, private val dialog: FeedbackLayerDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Read on every tap and truncated, so 3.5 stars becomes 3.
        val rating = dialog.ratingBar.rating.toInt()
        // Any other action value does nothing.
        when (action) {
            0 -> dialog.dismissAllowingStateLoss()
            1 -> dialog.presenter.showErrorCode(rating)
            2 -> dialog.presenter.hideEmpty()
            3 -> dialog.presenter.showMessageWithCode(rating, dialog.feedbackBox.text.toString())
            4 -> dialog.presenter.showRetry()
        }
    }
}
