/*
 * One stateless object serves every view it is set on; each tap posts a ViewAllAnswersEvent for
 * the fixed questions URL on the app event bus.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

/**
 * "View all" on the trending questions widget: the home page opens the questions and answers
 * section of the site.
 */
object AskTaldavoClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(ViewAllAnswersEvent.create("https://www.edu-portal.example/questions"))
    }
}
