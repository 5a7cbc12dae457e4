/*
 * Click handler that empties the home widget data, removes the trending widget, refreshes the
 * widgets and puts the view model into the loading state.
 */
package unnamed

import android.view.View
import com.taldavo.android.home.HomePageFragment

class ClearTrendingClickListener(val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.homePageWidgetsData.clear()
        fragment.removeTrendingWidget()
        fragment.refreshWidgets()
        fragment.homeViewModel.setLoading(true)
    }

}
