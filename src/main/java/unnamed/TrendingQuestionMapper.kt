/*
 * A six-argument function that builds one TrendingQuestionItem per call, appends it to [trending]
 * and returns add's result. The image, answer count and creation date come from the constructor;
 * the rest come from the call.
 */
package unnamed

import com.taldavo.android.ana.TopTrendingQuestionsWidgetImpl
import com.taldavo.android.home.widgets.models.TopTrendingQuestionsResponse

/**
 * Receives a trending answer's type, title, text, owner name, URL and owner level and appends a
 * card for it to [trending].
 */
class TrendingQuestionMapper(
    private val creationDate: String,
    private val item: TopTrendingQuestionsResponse,
    private val response: List<TopTrendingQuestionsResponse>,
    private val trending: MutableList<TopTrendingQuestionsWidgetImpl.TrendingQuestionItem>
) : (String, String, String, String, String, String) -> Boolean {
    /**
     * [url] fills two of the item's arguments, and answerCount is turned into text, so 12 becomes
     * "12".
     */
    override fun invoke(type: String, title: String, answerText: String, ownerName: String, url: String, ownerLevel: String) =
        trending.add(
            TopTrendingQuestionsWidgetImpl.TrendingQuestionItem(
                type, url, item.answerOwnerImage, creationDate, title, answerText, ownerName,
                item.answerCount.toString(), url, ownerLevel
            )
        )
}
