/*
 * Observes consumable events and shows each one's content as a short toast, using toString so that
 * any payload type appears as text.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.taldavo.android.notification.TaldavoNotificationFragment

/** Shows what the notifications view model reports on its action channel as a toast. */
class ErrorObserver(private val fragment: TaldavoNotificationFragment) : Observer<ConsumableEvent<Any>> {
    override fun onChanged(event: ConsumableEvent<Any>?) {
        val context = fragment.context
        // Nothing shows for a null event, or once the fragment is detached and has no context.
        if (event != null && context != null) {
            Toast.makeText(context, event.content.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
