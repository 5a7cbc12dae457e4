/*
 * Declares Retrofit endpoints that mark a notification as read and send a page-visit beacon.
 */
package unnamed

import com.taldavo.android.notification.NotificationTrackingDataModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TrackingApi {
    @POST("/trackinggateway/trackingApi/v1/notification/info/updateRead")
    fun markNotificationRead(
        @Body notificationTrackingDataModel: NotificationTrackingDataModel
    ): ApiCall<Any>

    /**
     * The leading slash resolves this path against the host root; the random number and page id
     * are URL-encoded as path segments, and pageURL is appended as a query parameter.
     */
    @GET("/beacon/Beacon/track/{randomNumber}/{pageIdentifier}/0?isApp=yes")
    @Headers(
        "X-SKIP_CALL_PERFORMANCE_TRACKING: true",
        "X-SKIP_FIREBASE_TRACKING: true"
    )
    fun trackPage(
        @Path("randomNumber") random: Long,
        @Path("pageIdentifier") pageId: String,
        @Query("pageURL") pageUrl: String

    ): ApiCall<VisitorInfo>
}
