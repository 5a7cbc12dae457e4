package unnamed

import com.google.gson.annotations.SerializedName
import com.taldavo.android.common.network.ApiCommonResponse

/**
 * Model for response data received from auth key api
 *
 */
class AuthKeyResponse : ApiCommonResponse(){
    /**
     * Stays null when the JSON has no authKey field.
     */
    @SerializedName("authKey")
    var authKey: String? = null
}
