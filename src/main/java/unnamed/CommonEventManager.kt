/*
 * Contract for shared counters and a home-refresh flag, exposed as MutableLiveData. The default
 * methods at the end only forward to the core members, so implementations supply just the first
 * eight.
 */
package unnamed

/** App-wide counters and refresh flags that several pages observe. */
interface CommonEventManager {
    fun observeRefreshHomePage(): MutableLiveData<Boolean>
    fun incrementShortListCollegesCount()
    fun decrementShortListCollegesCount()
    fun observeShortListCollegesCount(): MutableLiveData<Int>
    fun observeNotificationCount(): MutableLiveData<Int>
    fun setRefreshHomePage(refresh: Boolean)
    fun setShortListCollegesCount(count: Int)
    fun setNotificationCount(count: Int)

    // The names the notifications and shortlists tabs use for these counters.
    fun setCount(count: Int) = setNotificationCount(count)

    fun getShortlistCount(): MutableLiveData<Int> = observeShortListCollegesCount()

    fun setShortlistCount(count: Int) = setShortListCollegesCount(count)

    fun onShortlistRemoved() = decrementShortListCollegesCount()
}
