/*
 * Retrofit endpoints for the home page, the hamburger menu, shortlists and course home page
 * sections; each method only builds an ApiCall for its response model. Paths that start with a
 * slash resolve from the host root, and the others resolve relative to the base URL's path.
 */
package unnamed

import com.taldavo.android.home.widgets.models.HomePageResponse
import com.taldavo.android.home.widgets.models.OtherCategoriesStreamResponse
import com.taldavo.android.shell.models.HamburgerNestedItemUrl
import com.taldavo.android.shell.models.HamburgerResponse
import com.taldavo.android.shell.models.ShortlistRecommCollegeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApiService {

    /**
     * Only this call and getHomePage send the X-USE-LOCAL-OFFLINE-CACHING header; its effect rests
     * with whatever reads that header.
     */
    @Headers("X-USE-LOCAL-OFFLINE-CACHING: true")
    @GET("/apigateway/commonapi/v1/info/getPersonalizedHamburgerData")
    fun getPersonalizedHamburger(): ApiCall<HamburgerResponse>

    @POST("/apigateway/commonapi/v1/info/updateDoNotShowEntityForUser")
    @FormUrlEncoded
    fun updateDoNotShowEntity(@Field("entityId") entityId: String?): ApiCall<Any?>

    @POST("/apigateway/shortlistapi/v1/info/addUserShortlistedInstitutes")
    @FormUrlEncoded
    fun addShortlistedInstitutes(
        @Field("instituteId") instituteId: String?,
        @Field("streamId") streamId: String?,
        @Field("pageType") pageType: String?,
        @Field("trackingKeyId") trackingKeyId: String?,
        @Field("visitorSessionid") visitorSessionId: String?
    ): ApiCall<ShortlistRecommCollegeResponse?>

    /**
     * Each list element adds its own query pair, so [3, 5] gives
     * excludedPrompts=3&excludedPrompts=5; an empty list adds none.
     */
    @Headers("X-USE-LOCAL-OFFLINE-CACHING: true")
    @GET("apigateway/commonapi/v1/info/getHomePage")
    fun getHomePage(@Query("excludedPrompts") prompts: List<Int>): ApiCall<HomePageResponse>

    @POST("/apigateway/shortlistapi/v1/info/removeUserShortlistedInstiutes") // sic
    @FormUrlEncoded
    fun removeShortlistedInstitutes(@Field("instituteIds") instituteIds: String?): ApiCall<Any?>

    @GET("apigateway/coursehomepageapi/v1/info/getCHPSections")
    fun getCHPSections(@Query("requestData") chpId: String?): ApiCall<OtherCategoriesStreamResponse>

    @GET("/apigateway/commonapi/v1/info/checkIfCategoryPageExistsForFilters")
    fun checkCategoryPageExists(@Query("data") filter: String?): ApiCall<HamburgerNestedItemUrl>
}
