/*
 * Turns the trending-questions response into a home widget through HomeViewModel. Contributors get
 * type 32, built from the unanswered list; everyone else gets type 31, built from the answered
 * list. A non-empty list is posted with its help title and summary to the recommended-colleges
 * LiveData. An error or an empty built list posts 30 to the recommended-type LiveData instead. A
 * null source list posts nothing at all.
 */
package unnamed

import com.taldavo.android.home.widgets.models.TopTrendingQuestionsAnswerResponse

class UnansweredWidgetCallback(private val presenter: HomeViewModel ) : ResponseCallback<Any?> {
    override fun onError(error: Throwable) {

        presenter.getRecommendedTypeLiveData().postValue(30)

    }

    override fun onSuccess(data: Any?) {
        val topTrendingQuestions = data as TopTrendingQuestionsAnswerResponse

        // isContributor() returns text, so only the exact string "true" takes the contributor
        // branch; anything else, null included, goes to the answered branch.
        if (topTrendingQuestions.isContributor() == "true") {


            if (topTrendingQuestions.getUnanswered() != null) {

                val unansweredContributorlist = presenter.buildTrendingAnswers(
                    topTrendingQuestions.getUnansweredLink(),
                    topTrendingQuestions.getUnanswered()
                )

                if (unansweredContributorlist.isNullOrEmpty()){
                    presenter.getRecommendedTypeLiveData().postValue(30)

                }else{

                    val widgetHelpInfo =
                        AppUtils.findWidgetHelpInfo(32)
                    // The help entry for type 32 must exist and have a title, or the !! throws
                    // NullPointerException; the summary may be null. The same holds for type 31
                    // below.
                    val unanswerContributorTitle = widgetHelpInfo?.title!!
                    val unanswerContributorSubtitle = widgetHelpInfo?.summary
                    val unanswerHelpItemList = HelpItem(
                        32,
                        unansweredContributorlist,
                        unanswerContributorTitle,
                        unanswerContributorSubtitle
                    )

                    presenter.getRecommendedCollegesLiveData().postValue(Pair(32,unanswerHelpItemList))



                }

            }

        }else{
            if (topTrendingQuestions.getAnswered() != null) {

                val answeredlist = presenter.buildTopTrendingQuestions(topTrendingQuestions.getAnswered())

                if (answeredlist.isNullOrEmpty())
{
    presenter.getRecommendedTypeLiveData().postValue(30)

}else{

                    val widgetHelpInfo =
                        AppUtils.findWidgetHelpInfo(31)
                    val answeredTitle = widgetHelpInfo?.title!!
                    val answeredSubtitle = widgetHelpInfo?.summary
                    val answeredHelpItemList = HelpItem(
                        31,
                        answeredlist,
                        answeredTitle,
                        answeredSubtitle
                    )

                    presenter.getRecommendedCollegesLiveData().postValue(Pair(31,answeredHelpItemList))

}



            }

        }


    }
}
