/*
 * Clears the adapter's notifications on each emission and ignores the emitted value.
 */
package unnamed

import androidx.lifecycle.Observer

class RefreshObserver<T>(private val viewModel: NotificationsAdapter) : Observer<T> {
    override fun onChanged(it: T) {
        viewModel.clearNotifications()
    }
}
