/*
 * Holds three LiveData values for home-screen state: the shortlisted college count, the
 * notification count and a refresh flag. Each is created lazily on first access and exposed
 * through the CommonEventManager observe and set methods. The setters write through value, so they
 * must run on the main thread, while increment and decrement post asynchronously.
 */
package unnamed

class HomeCounterStore : CommonEventManager {

    val getShortListCollegesCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    /**
     * This one has no initial value, so observers receive nothing until setRefreshHomePage is
     * first called.
     */
    private val refreshHomePageWhileUpdateProfile: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val getNotificationCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    override fun observeRefreshHomePage(): MutableLiveData<Boolean> {
        return refreshHomePageWhileUpdateProfile
    }

    override fun incrementShortListCollegesCount() {
        // Reads the current value and posts value + 1. If an earlier post has not landed yet, two
        // quick increments from 3 both post 4.
        getShortListCollegesCount.value?.let {
            getShortListCollegesCount.postValue(it + 1)
        }
    }

    override fun decrementShortListCollegesCount() {
        getShortListCollegesCount.value?.let {
            getShortListCollegesCount.postValue(it - 1)
        }
    }

    override fun observeShortListCollegesCount(): MutableLiveData<Int> {
        return getShortListCollegesCount
    }

    override fun observeNotificationCount(): MutableLiveData<Int> {
        return getNotificationCount
    }

    override fun setRefreshHomePage(refresh: Boolean) {
        refreshHomePageWhileUpdateProfile.value = refresh
    }

    override fun setShortListCollegesCount(count: Int) {
        getShortListCollegesCount.value = count
    }

    override fun setNotificationCount(count: Int) {
        getNotificationCount.value = count
    }
}
