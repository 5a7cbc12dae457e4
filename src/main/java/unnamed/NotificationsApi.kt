/*
 * Retrofit endpoint that fetches the user's notifications one page at a time, sending page number
 * and page size as query parameters.
 */
package unnamed

import com.taldavo.android.shell.models.NotificationsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationsApi {
    @GET("/apigateway/commonapi/v1/info/getUserNotifications")
    fun getNotifications(@Query("page") page: Int, @Query("limit") limit: Int): ApiCall<NotificationsResponse>
}
