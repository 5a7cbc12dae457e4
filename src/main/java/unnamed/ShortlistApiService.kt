/*
 * Retrofit declarations for the shortlist gateway: a paged GET of shortlisted courses with
 * details, and a form-encoded POST that removes shortlisted institutes.
 */
package unnamed

import com.taldavo.android.myshortlists.models.MyShortlistsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShortlistApiService {

    /**
     * The leading slash resolves the path from the base URL's host, dropping any path the base URL
     * has. Paging goes in the query, for example ?page=2&limit=10.
     */
    @GET("/apigateway/shortlistapi/v1/info/getUserShortlistedCoursesWithDetails")
    fun getShortlistedCourses(@Query("page") pageNumber : Int,
                              @Query("limit") pageLimit : Int): ApiCall<MyShortlistsResponse>

    @POST("/apigateway/shortlistapi/v1/info/removeUserShortlistedInstiutes")
    @FormUrlEncoded
    fun removeShortlistedInstitutes(
            @Field("instituteIds") payload: String,
    ): ApiCall<Any>

}
