/*
 * Hands ViewModelProvider a MyShortlistsViewModel built from the three injected dependencies; it
 * creates no other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class MyShortlistsViewModelFactory @Inject constructor(
    private val myShortlistsApiManager: MyShortlistsApiManager,
    private val analyticsManager: AnalyticsManager,
    private val networkManager: NetworkManager2
) : ViewModelProvider.Factory {

    override fun <T :  ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; every other class
        // reaches the exception below.
        if (modelClass.isAssignableFrom(MyShortlistsViewModel::class.java)) {
            return MyShortlistsViewModel(myShortlistsApiManager, analyticsManager, networkManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
