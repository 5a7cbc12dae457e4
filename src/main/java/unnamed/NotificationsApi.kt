package unnamed

import com.taldavo.android.shell.models.NotificationsResponse

/**
 * Paged notifications fetch. page and limit are passed through unchanged as request parameters.
 */
interface NotificationsApi {
    @zpa("/apigateway/commonapi/v1/info/getUserNotifications")
    fun getNotifications(@Lpa("page") page: Int, @Lpa("limit") limit: Int): ApiCall<NotificationsResponse>
}
