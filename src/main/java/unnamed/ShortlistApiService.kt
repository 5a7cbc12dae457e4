package unnamed

import com.taldavo.android.myshortlists.models.MyShortlistsResponse

interface ShortlistApiService {

    /**
     * Results are paged by page number and limit.
     */
    @zpa("/apigateway/shortlistapi/v1/info/getUserShortlistedCoursesWithDetails")
    fun getShortlistedCourses(@Lpa("page") pageNumber : Int,
                              @Lpa("limit") pageLimit : Int): ApiCall<MyShortlistsResponse>

    /**
     * All institute ids travel in a single string payload.
     */
    @Gpa("/apigateway/shortlistapi/v1/info/removeUserShortlistedInstiutes")
    @ypa
    fun removeShortlistedInstitutes(
            @wpa("instituteIds") payload: String,
    ): ApiCall<Any>

}
