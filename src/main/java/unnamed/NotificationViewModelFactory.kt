/*
 * Hands ViewModelProvider a NotificationsViewModel, passing the four injected managers in the
 * order its constructor takes them.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class NotificationViewModelFactory @Inject constructor(
    private val notificationApiManager: NotificationApiManager,
    private val networkManager: NetworkManager2,
    private val taldavoTrackingManager: TaldavoTrackingManager,
    private val analyticsManager: AnalyticsManager,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for NotificationsViewModel or any of its supertypes, because it asks
        // whether the requested class can hold the new instance.
        if (modelClass.isAssignableFrom(NotificationsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NotificationsViewModel(
                notificationApiManager,
                networkManager,
                taldavoTrackingManager,
                analyticsManager
            ) as T
        }
        // Any class that fails the check ends here, e.g. another ViewModel subclass.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
