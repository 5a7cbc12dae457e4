/*
 * Retrofit endpoint that posts the FCM id as a form-encoded field and returns an ApiCall of the
 * common response.
 */
package unnamed

import com.taldavo.android.common.network.ApiCommonResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UpdateFcmIdApi {

    @POST("/api/v1/updateFCMId")
    @FormUrlEncoded
    fun updateFcmId(@Field("fcmId") fcmId: String): ApiCall<ApiCommonResponse>
}
