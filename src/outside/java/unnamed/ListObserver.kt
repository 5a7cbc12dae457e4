package unnamed

import androidx.lifecycle.Observer

class ListObserver<T>(private val viewModel: NotificationsAdapter) : Observer<T> {
    override fun onChanged(it: T) {
        (it as List<Notification>).let {
            viewModel.addNotifications(it)
        }
    }
}
