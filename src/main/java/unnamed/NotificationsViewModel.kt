/*
 * Pages notifications from the API into LiveData event streams that drive the progress, empty,
 * pagination, footer and refresh states. loadPage asks for page pageNumber + 1 through a
 * NotificationsPageCallback and sets the loading flag, which blocks further loads until
 * setLoading(false). reset clears the page counter and the shared NotificationCache, then signals
 * a refresh. The section builders check that cache, so a "Recent" or "Earlier" header is emitted
 * only when the cache does not already hold exactly one.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.models.NotificationDataHeader
import com.taldavo.android.shell.models.NotificationDataTuple
import com.taldavo.android.shell.models.NotificationDataType
import com.taldavo.android.shell.models.NotificationsItemResponse

class NotificationsViewModel constructor(
    private val notificationApi: NotificationApiManager,
    private val networkManager: NetworkManager2,
    private val trackingManager: TaldavoTrackingManager,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    var pageNumber = 0
    private var loading = false
    var notificationsLiveData = MutableLiveData<List<NotificationDataType>>()
    val actionLiveData: MutableLiveData<ConsumableEvent<Any>> = MutableLiveData()
    val errorLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val refreshLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val progressLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val emptyLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val paginationLoadingLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    val footerLoadingLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    /**
     * As an object, this list is shared by every instance of the view model. In this class, only
     * reset clears it.
     */
    object NotificationCache {
        var items: MutableList<NotificationDataType> = mutableListOf()
        val instance: NotificationCache get() = this
    }

    fun buildRecentSection(list: List<NotificationsItemResponse>): List<NotificationDataType> {
        val items = mutableListOf<NotificationDataType>()
        val sectionRecent = NotificationCache.items.filter {
            // The cast assumes every item of type 1 is a NotificationDataHeader. Any other type-1
            // item would throw ClassCastException.
            it.notificationType == 1 && (it as NotificationDataHeader).getTitle() == "Recent"
        }.toList()
        // Exactly one matching header means the section already exists, so only rows are added.
        // Zero headers, or two or more, both add a new header. Example: an empty cache with three
        // responses yields one header plus three tuples.
        if (sectionRecent.size == 1) {
            for (recentItem in list) {
                items.add(NotificationDataTuple(recentItem))
            }

        } else {
            items.add(NotificationDataHeader("Recent"))
            for (recentItem in list) {
                items.add(NotificationDataTuple(recentItem))
            }
        }
        return items
    }

    fun buildEarlierSection(list: List<NotificationsItemResponse>): List<NotificationDataType> {
        val items = mutableListOf<NotificationDataType>()
        val sectionEarlier = NotificationCache.items.filter {
            it.notificationType == 1 && (it as NotificationDataHeader).getTitle() == "Earlier"
        }.toList()

        if (sectionEarlier.size == 1) {
            for (earlierItem in list) {
                items.add(NotificationDataTuple(earlierItem))
            }

        } else {
            items.add(NotificationDataHeader("Earlier"))
            for (earlierItem in list) {
                items.add(NotificationDataTuple(earlierItem))
            }
        }
        return items
    }

    fun loadFirstPageIfEmpty() {
        // Once any page has been loaded, this does nothing, so repeated calls do not refetch.
        if (pageNumber > 0) return

        loadPage()
    }

    fun refresh() {
        reset()
    }

    /** Loads the next page, the first one after a refresh. */
    fun fetchNotifications() = loadPage()

    fun reset() {
        // Resetting to zero makes the next loadPage request page 1 and take the empty-state path
        // instead of the pagination spinner.
        pageNumber = 0
        NotificationCache.items.clear()
        refreshLiveData.setValue(ConsumableEvent(true))
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun loadPage(limit: Int = 20) {
        // The offline check runs before the loading guard, so offline calls emit events even while
        // a request is in flight. The footer event fires only when earlier pages exist.
        if (!networkManager.isOnline()) {
            progressLiveData.setValue(ConsumableEvent(true))
            paginationLoadingLiveData.setValue(ConsumableEvent(false))
            if (pageNumber > 0) {
                footerLoadingLiveData.setValue(ConsumableEvent(true))
            }
            return
        }

        // The flag is set only after the request is issued and is cleared only through setLoading.
        // If nothing clears it, no later page ever loads.
        if (loading) return

        TaldavoApplication.getComponent().getAppComponent().getNotificationCounter().setCount(0)


        progressLiveData.setValue(ConsumableEvent(false))
        if (pageNumber == 0) {
            emptyLiveData.setValue(ConsumableEvent(true))
            paginationLoadingLiveData.setValue(ConsumableEvent(false))
        } else {
            paginationLoadingLiveData.setValue(ConsumableEvent(true))
        }


        // With pageNumber 0, this asks for page 1 with 20 items by default. pageNumber itself is
        // not advanced here.
        notificationApi.getNotifications(
            pageNumber + 1, limit, NotificationsPageCallback(
                this
            )
        )
        loading = true
    }

    fun onNotificationClicked(notification: NotificationDataTuple) {
        trackingManager.trackNotificationClick(
            userId = notification.getNotificationsItemResponse().userId,
            notificationId = notification.getNotificationsItemResponse().notificationId,
            notificationChannel = "notification"
        )

        analyticsManager.logNotificationsEventId("notification_click")
    }
}
