/*
 * Reads holder.item at tap time, so a rebound holder posts its current tool; both kinds post the
 * same UsefulToolsScreen event.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.UsefulToolsWidgetImp

/**
 * A tap on a useful tool's icon (kind 0) or title (kind 1); nothing happens before the holder is
 * bound.
 */
class UsefulToolClickListener(private val kind: Int, private val holder: UsefulToolsWidgetImp.UsefulToolHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.item?.let { TaldavoApplication.eventBus.post(UsefulToolsScreen.create(it)) }
    }
}
