/*
 * Every tap posts a new DefaultBaseViewModel on the app event bus.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

/**
 * "View all" on the your shortlist widget.
 */
object ViewAllClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(DefaultBaseViewModel())
    }
}
