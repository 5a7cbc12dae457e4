/*
 * Posts the shared ErrorState instance to the app event bus on any click, whatever view fired it.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object NavigateClickListener: View.OnClickListener {

    override fun onClick(view: View?) {
        ServiceLocator.eventBus(TaldavoApplication.Companion).post(ErrorState.instance)
    }

}
