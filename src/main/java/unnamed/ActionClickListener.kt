/*
 * Whenever the attached view is clicked, posts the shared EmptyState instance to the app navigator
 * obtained from the application instance.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object ActionClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        AppNavigation.getAppNavigator(TaldavoApplication.instance).
                post(EmptyState.instance)
    }
}
