/*
 * Retrofit endpoint that fetches the trending questions-and-answers widget feed as a
 * TopTrendingQuestionsAnswerResponse.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Headers

import com.taldavo.android.home.widgets.models.TopTrendingQuestionsAnswerResponse

interface AnaWidgetApi {


    @GET("/api/v1/AnA/getANAWidgetFeed")
    @Headers("X-USE-LOCAL-OFFLINE-CACHING: true")
    fun getAnaWidgetFeed(): ApiCall<TopTrendingQuestionsAnswerResponse>


}
