/*
 * On each click, posts a newly created DefaultViewModel to the app navigator obtained from the
 * application instance.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object NavigationClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        AppNavigation.getAppNavigator(TaldavoApplication.instance).
                post(DefaultViewModel())
    }
}
