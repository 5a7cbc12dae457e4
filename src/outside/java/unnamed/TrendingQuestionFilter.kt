/*
 * Builds a trending-question result item from six nullable string fields and appends it to
 * filteredList. The title passed to the constructor is used for every item built.
 */
package unnamed

import com.taldavo.android.home.widgets.models.TopTrendingQuestionsResponse

class TrendingQuestionFilter(val title: String,
                             val topTrendingQuestionsResponse: TopTrendingQuestionsResponse,
                             mutableList: MutableList<TopTrendingQuestionsResponse.ResultItem>,
                             val filteredList: MutableList<TopTrendingQuestionsResponse.ResultItem>) :
    SixArgFunction<String?, String?, String?, String?, String?, String?, Boolean?> {
    override fun invoke(parentId: String?,
                        courseId: String?,
                        commonInstituteId: String?,
                        locationArray: String?,
                        examArray: String?,
                        stream: String?): Boolean {

        // Location and exam strings are split on the literal "||", and null or blank input gives
        // an empty list. For example, "Delhi||Pune" gives [Delhi, Pune], and "A||" gives [A, ""].
        val locationList: MutableList<String> = if (!locationArray.isNullOrBlank()) {
            locationArray.split("||").toMutableList()
        } else {
            mutableListOf<String>()
        }

        val examList: MutableList<String> = if (!examArray.isNullOrBlank()) {
            examArray.split("||").toMutableList()
        } else {
            mutableListOf<String>()
        }


        // Numeric fields are parsed with toLong or toInt, so null stays null but a non-numeric
        // string throws NumberFormatException. The third argument is always an empty string and
        // the last is always null. Returns the result of the list's add.
        return filteredList.add(
            TopTrendingQuestionsResponse.ResultItem(
                courseId?.toLong(), title, "", examList, parentId?.toLong(), stream?.toInt(), commonInstituteId?.toLong(),
                locationList, null
            )
        )
    }

}
