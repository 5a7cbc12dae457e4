package unnamed

import com.taldavo.android.common.network.ApiCommonResponse

interface UpdateFcmIdApi {

    /**
     * The id is bound to the "fcmId" parameter of /api/v1/updateFCMId.
     */
    @Gpa("/api/v1/updateFCMId")
    @ypa
    fun updateFcmId(@wpa("fcmId") fcmId: String): ApiCall<ApiCommonResponse>
}
