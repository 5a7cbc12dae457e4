/*
 * Function adapter that shows each message string it receives as a toast on the home fragment.
 */
package unnamed

import com.taldavo.android.home.HomePageFragment

class HomePageQueryHandler(val fragment: HomePageFragment) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        fragment.showToast(msg)
    }
}
