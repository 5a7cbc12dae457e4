/*
 * Click listener that ignores the clicked view and posts the shared ErrorState instance through
 * the application's event helper.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

class AppEventClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        AppUtils.provideEventHelper(TaldavoApplication.Companion).post(ErrorState.instance)
    }

    companion object {

        @JvmField
        val instance = AppEventClickListener()
    }
}
