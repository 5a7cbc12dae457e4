/*
 * Appends each emitted value, after an unchecked cast to a notification list, to the adapter.
 */
package unnamed

import androidx.lifecycle.Observer
import com.taldavo.android.shell.models.NotificationDataType

class ListObserver<T>(private val viewModel: NotificationsAdapter) : Observer<T> {
    override fun onChanged(it: T) {
        (it as List<NotificationDataType>).let {
            viewModel.addNotifications(it)
        }
    }
}
