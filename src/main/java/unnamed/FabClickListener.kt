/*
 * A single shared click handler that posts DefaultBottomSheet, the event class the home page's
 * ask-and-type handler takes.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

/**
 * A tap on "type your question here": the same ask-a-question page as the ask button.
 */
object FabClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(DefaultBottomSheet)
    }
}
