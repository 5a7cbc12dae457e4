/*
 * Drives a paged list of shortlisted institutes. fetchPage asks the API for 20 items per page, and
 * the nested ShortlistPageCallback writes the result back into the LiveData fields a screen
 * observes. Loaded pages gather in the ShortlistCache object, which is shared beyond any one view
 * model. The currentPage and fetching fields stop repeat initial loads and overlapping requests.
 * toDisplayItems turns each response item into a display row and chooses which rating fields to
 * show. Most updates use setValue, which LiveData allows only on the main thread; the toast and
 * the tuple URL use postValue.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldavo.android.home.widgets.models.StartShortlistUrlMeta
import com.taldavo.android.home.widgets.models.YourShortlistItemResponse
import com.taldavo.android.myshortlists.models.MyShortlistsData
import com.taldavo.android.shell.views.YourShortListWidgetImpl

import java.util.ArrayList
import java.util.HashMap

class MyShortlistsViewModel(private val myShortlistsApiManager: MyShortlistsApiManager,
                            private val analyticsManager: AppAnalyticsManager,
                            private val networkManager: NetworkManager) : ViewModel() {

    /**
     * Holds only the rows of the latest loaded page; ShortlistCache holds every page loaded so
     * far.
     */
    val shortlists = MutableLiveData<List<YourShortListWidgetImpl.ShortListItem>>()
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val content = MutableLiveData<Boolean>()
    val hasMore = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val tupleUrl = MutableLiveData<String>()
    val count = MutableLiveData<Int>()
    val exploreUrl = MutableLiveData<String>()
    val networkError = MutableLiveData<ConsumableEvent<Boolean>>()
    val pageError = MutableLiveData<ConsumableEvent<Boolean>>()
    val toast = MutableLiveData<ConsumableEvent<String>>()

    /**
     * Number of pages loaded so far, where 0 means none. Only onSuccess raises it and only reset
     * sets it back to 0, and the next request asks for currentPage + 1.
     */
    internal var currentPage = 0
    private var startShortlistUrlMeta: StartShortlistUrlMeta? = null
    /**
     * True from enqueue until a callback branch clears it; while it is true, fetchPage returns
     * without sending anything.
     */
    private var fetching = false

    /**
     * The toast is posted before the request is sent, so it shows whatever the result, and neither
     * the list nor the cache changes here. The manager must be a MyShortlistsApiManagerImpl, or
     * the cast throws.
     */
    fun unshortlist(itemId: String) {
        analyticsManager.logMyShortlistEvent("unshortlist")
        toast.postValue(ConsumableEvent("This course has been unshortlisted"))
        (myShortlistsApiManager as MyShortlistsApiManagerImpl).apiService
                .removeShortlistedInstitutes(itemId).enqueue(UnshortlistCallback(null))
    }

    /**
     * Fetches only while no page has loaded, so repeat calls after a success do nothing.
     */
    fun loadInitialPage() {
        if (currentPage > 0) {
            return
        }
        fetchPage()
    }

    /**
     * When offline, this flags a network error, hides content, adds a page error only if a page
     * was already loaded, and leaves fetching false. When online and idle, it shows the full
     * loader for the first page or keeps content shown for later pages. It then asks for the next
     * page; after two loaded pages, for example, it requests page 3 with 20 items.
     */
    fun fetchPage() {
        if (!networkManager.isOnline()) {
            networkError.setValue(ConsumableEvent(true))
            content.setValue(false)
            if (currentPage > 0) {
                pageError.setValue(ConsumableEvent(true))
            }
            return
        }

        // Stops a second request for the same page while one is in flight.
        if (fetching) {
            return
        }
        if (currentPage == 0) {
            loading.setValue(true)
            content.setValue(false)
        } else {
            content.setValue(true)
        }
        val page = currentPage + 1
        val callback = MyShortlistsCallback(ShortlistPageCallback(this))
        (myShortlistsApiManager as MyShortlistsApiManagerImpl).apiService
                .getShortlistedCourses(page, 20).enqueue(callback)
        // Either callback branch clears this again, which lets the next fetchPage through.
        fetching = true
    }

    fun loadMore() = fetchPage()

    fun resetPaging() = reset()

    /**
     * Like refresh, this logs and fetches the page after currentPage; it does not reset paging
     * first.
     */
    fun loadShortlists() = refresh()

    /**
     * Shows the empty state and hides both the content and the loader.
     */
    fun showEmpty() {
        empty.setValue(true)
        content.setValue(false)
        loading.setValue(false)
    }

    /**
     * Does nothing until a successful page has supplied the URL meta; a meta without an absolute
     * URL only logs a miss event.
     */
    fun exploreColleges() {
        startShortlistUrlMeta?.let {
            val exploreCollegesUrl = it.absoluteUrl
            if (exploreCollegesUrl == null) {
                analyticsManager.logMyShortlistEvent("explore_colleges_miss")
            } else {
                analyticsManager.logMyShortlistEvent("explores_colleges")
                exploreUrl.setValue(exploreCollegesUrl)
            }
        }
    }

    /**
     * Fetches the page after the last one loaded, not page 1, so call reset first to start over.
     */
    fun refresh() {
        analyticsManager.logMyShortlistEvent("page_refresh")
        fetchPage()
    }

    /**
     * Clears the shared cache along with the page count, so the next fetch asks for page 1 and the
     * empty check in onSuccess sees only new items. It neither fetches nor touches fetching.
     */
    fun reset() {
        currentPage = 0
        ShortlistCache.items.clear()
        ShortlistCache.lastPage = false
        refreshing.setValue(true)
    }

    /**
     * Gives one row per response item, in the same order. For example, totalCount 12 with a mean
     * of 4.2 gives "4.2" and "12". An aggregate rating without a mean gives null for both. No
     * aggregate rating gives null and "12".
     */
    fun toDisplayItems(myShortlistsData: List<YourShortlistItemResponse>): MutableList<YourShortListWidgetImpl.ShortListItem> {
        val items = ArrayList<YourShortListWidgetImpl.ShortListItem>()
        // An item without courseTupleData shows no course names.
        var courseName: String? = null
        var shortlistedCourseName: String? = null
        for (item in myShortlistsData) {
            // Both names are reassigned for every item, so a value never carries over from the
            // item before.
            if (item.courseTupleData != null) {
                courseName = item.courseTupleData.shortlistCourseNameUrl
                shortlistedCourseName = item.courseTupleData.shortlistCourseName
            } else {
                courseName = null
                shortlistedCourseName = null
            }

            // The safe calls make both values null when aggregateReviewData is missing, which
            // leads to the last branch.
            val totalCount = item.aggregateReviewData?.totalCount
            val averageRating = item.aggregateReviewData?.aggregateRating?.averageRating
            if (totalCount != null && averageRating != null) {
                val mean = averageRating.mean
                if (mean != null) {
                    items.add(YourShortListWidgetImpl.ShortListItem(item.instituteThumbUrl,
                            item.name,
                            courseName,shortlistedCourseName,
                            item.displayLocationString,
                            mean.toString(),
                            totalCount.toString(),
                            buildUrlMap(item),
                            item.instituteId.toString()))
                } else {
                    // a rating without a mean shows neither rating nor review count
                    items.add(YourShortListWidgetImpl.ShortListItem(item.instituteThumbUrl,
                            item.name,courseName,shortlistedCourseName,
                            item.displayLocationString,
                            null, null,
                            buildUrlMap(item),item.instituteId.toString()))
                }
            } else if (totalCount != null) {
                // A review count without an aggregate rating shows the count but no rating.
                items.add(YourShortListWidgetImpl.ShortListItem(item.instituteThumbUrl,
                        item.name,courseName,shortlistedCourseName,
                        item.displayLocationString,
                        null, totalCount.toString(),
                        buildUrlMap(item),item.instituteId.toString()))
            } else {
                // Without a review count, neither field shows, even if a rating exists.
                items.add(YourShortListWidgetImpl.ShortListItem(item.instituteThumbUrl,
                        item.name,courseName,shortlistedCourseName,
                        item.displayLocationString,
                        null, null,
                        buildUrlMap(item),item.instituteId.toString()))
            }
        }

        return items
    }

    /**
     * Adds only the links that are not null, under the keys url, reviewUrl and admissionUrl; an
     * item with none gives an empty map.
     */
    private fun buildUrlMap(item: YourShortlistItemResponse): HashMap<String, String> {
        val urlMap = HashMap<String, String>()
        item.url?.let { urlMap["url"] = it }
        item.reviewUrl?.let { urlMap["reviewUrl"] = it }
        item.admissionUrl?.let { urlMap["admissionUrl"] = it }
        return urlMap
    }

    /**
     * The path is appended directly to the fixed site root, so it needs a leading slash. postValue
     * lets this run off the main thread.
     */
    fun onTupleClick(url: String) {
        analyticsManager.logMyShortlistEvent("tuple_click")
        tupleUrl.postValue("https://www.edu-portal.example" + url)
    }

    /**
     * fetchPage wraps this in MyShortlistsCallback; it updates the owning view model's state for
     * each page result.
     */
    private class ShortlistPageCallback(private val viewModel: MyShortlistsViewModel) : ResponseCallback<Any> {

        /**
         * currentPage stays as it is, so a retry asks for the same page. Clearing fetching lets
         * that retry through.
         */
        override fun onError(error: Throwable) {
            viewModel.empty.setValue(false)
            viewModel.content.setValue(false)
            viewModel.loading.setValue(false)
            viewModel.networkError.setValue(ConsumableEvent(true))
            if (viewModel.currentPage > 0) {
                viewModel.pageError.setValue(ConsumableEvent(true))
            }
            viewModel.fetching = false
        }

        /**
         * The page counts as loaded even when its list is null. Empty versus content is judged by
         * the whole cache, so an empty page 2 after a full page 1 still shows content.
         */
        override fun onSuccess(data: Any) {

            // The data must be MyShortlistsData, or this cast throws.
            val shortlistsData = data as MyShortlistsData
            viewModel.currentPage++

            viewModel.hasMore.setValue(!shortlistsData.lastPage)
            viewModel.count.setValue(shortlistsData.myShortlistsCount)

            val myShorlists = shortlistsData.myShortlists
            if (myShorlists != null) {
                // lastPage is cached only when the page carries a list.
                ShortlistCache.lastPage = shortlistsData.lastPage
                ShortlistCache.items.addAll(myShorlists)
                viewModel.shortlists.setValue(viewModel.toDisplayItems(myShorlists))
            }

            viewModel.loading.setValue(false)
            viewModel.networkError.setValue(ConsumableEvent(false))

            if (ShortlistCache.items.isEmpty()) {
                viewModel.empty.setValue(true)
                viewModel.content.setValue(false)
            } else {
                viewModel.empty.setValue(false)
                viewModel.content.setValue(true)
            }

            // Saved after every success, null included, so exploreColleges reads the latest page's
            // meta.
            viewModel.startShortlistUrlMeta = shortlistsData.startShortlistUrlMeta
            viewModel.fetching = false
        }
    }

    /**
     * A single shared object, so items stay across view models until reset clears them; pagination
     * returns the object itself and isLastPage reads lastPage.
     */
    object ShortlistCache {
        var lastPage: Boolean = false
        val items: MutableList<YourShortlistItemResponse> = ArrayList()
        val pagination: ShortlistCache get() = this
        fun isLastPage() = lastPage
    }
}
