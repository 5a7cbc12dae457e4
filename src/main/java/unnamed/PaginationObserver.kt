/*
 * Copies each observed pagination flag onto the fragment's notification list; a null value throws
 * NullPointerException.
 */
package unnamed

import androidx.lifecycle.Observer
import com.taldavo.android.notification.TaldavoNotificationFragment

class PaginationObserver(val fragment: TaldavoNotificationFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.notificationRecyclerView.pagination = t!!
    }
}
