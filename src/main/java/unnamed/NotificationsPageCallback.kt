/*
 * Both callbacks write through setValue, so they must run on the main thread. A success turns the
 * response's recent and earlier lists into sections through the view model, appends them to the
 * shared NotificationCache and publishes the page with its empty, error, pagination and has-more
 * events; a failure publishes only events.
 */
package unnamed

import com.taldavo.android.shell.models.NotificationDataType
import com.taldavo.android.shell.models.NotificationsResponse

/**
 * Feeds one page of notifications into the view model; runs once per response and advances paging.
 */
class NotificationsPageCallback(private val viewModel: NotificationsViewModel) :
    ResponseCallback<NotificationsResponse> {

    override fun onSuccess(result: NotificationsResponse) {
        // Holds only this page's sections; earlier pages live in the cache, so
        // notificationsLiveData receives just the new page.
        val notifications = mutableListOf<NotificationDataType>()
        result.data?.run {
            // More pages are expected only while the server does not mark this one as the last;
            // skipped when data is null.
            viewModel.hasMoreLiveData.setValue(!lastPage)
        }

        result.data?.recent?.takeIf { it.isNotEmpty() }?.run {
            val recent = viewModel.buildRecentSection(this)
            notifications += recent
            // At this point notifications holds only the recent section, so adding the whole list
            // adds exactly those items.
            NotificationsViewModel.NotificationCache.instance.items.addAll(notifications)
        }
        result.data?.earlier?.takeIf { it.isNotEmpty() }?.run {
            val earlier = viewModel.buildEarlierSection(this)
            notifications += earlier
            NotificationsViewModel.NotificationCache.instance.items.addAll(earlier)
        }

        // Reported as not empty even when both lists were empty or data was null.
        viewModel.emptyLiveData.setValue(ConsumableEvent(false))

        viewModel.notificationsLiveData.setValue(notifications)

        (NotificationsViewModel.NotificationCache.instance.items.isEmpty()).also {
            // Error is true only when the cache is empty across every page loaded so far;
            // pagination loading is always its opposite.
            viewModel.errorLiveData.setValue(ConsumableEvent(it))
            viewModel.paginationLoadingLiveData.setValue(ConsumableEvent(!it))
        }

        // Advances even when the page had no recent or earlier items.
        viewModel.pageNumber += 1

        viewModel.setLoading(false)
    }

    override fun onError(exception: Throwable) {
        // A failed page reports through the progress event and sets empty and error to false;
        // pageNumber is not advanced, so the next request asks for the same page.
        viewModel.emptyLiveData.setValue(ConsumableEvent(false))
        viewModel.errorLiveData.setValue(ConsumableEvent(false))
        viewModel.progressLiveData.setValue(ConsumableEvent(true))
        viewModel.paginationLoadingLiveData.setValue(ConsumableEvent(false))
        // The footer loader appears only after at least one page has succeeded.
        if (viewModel.pageNumber > 0) {
            // Example: failing on the first request (pageNumber 0) posts no footer event; failing
            // after two good pages (pageNumber 2) does.
            viewModel.footerLoadingLiveData.setValue(ConsumableEvent(true))
        }
        viewModel.setLoading(false)
    }
}
