/*
 * Stateless click handler that posts DefaultBottomSheet on the app's event bus, then logs a home
 * click tagged trending_questions_ask_question.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

object AskQuestionClickListener:View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceLocator.getEventBusHelper(TaldavoApplication.getInstance())
            .post(
                DefaultBottomSheet
            )
        val analyticsTracker =
            ServiceLocator.getAnalyticsTracker(TaldavoApplication.getInstance())
        analyticsTracker.logHomeClick("trending_questions_ask_question")
    }
}
