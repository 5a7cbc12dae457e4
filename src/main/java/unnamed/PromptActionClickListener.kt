/*
 * Posts EmptyPlaceholder on the application event bus whenever any view using this listener is
 * clicked.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object PromptActionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(EmptyPlaceholder)
    }

}
