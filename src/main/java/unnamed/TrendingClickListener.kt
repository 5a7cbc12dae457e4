/*
 * Posts a WebPageRequest for the tapped card on the app event bus.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.ana.TopTrendingQuestionsWidgetImpl

/**
 * A tap on a trending question card: "read all answers" (kind 0) opens the answers, the question
 * (kind 1) and "view more" (kind 2) open the question.
 */
class TrendingClickListener(private val kind: Int, private val item: TopTrendingQuestionsWidgetImpl.TrendingQuestionItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Only kind 0 uses readAllAnswerUrl; every other kind, including 1 and 2, opens
        // questionUrl.
        val url = if (kind == 0) item.readAllAnswerUrl else item.questionUrl
        TaldavoApplication.eventBus.post(WebPageRequest.create(url))
    }
}
