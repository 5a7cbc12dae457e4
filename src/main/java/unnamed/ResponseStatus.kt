/*
 * Gson model holding a numeric response code, default 0, and a message.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ResponseStatus {
    @SerializedName("responseCode")
    var responseCode = 0

    @SerializedName("responseMessage")
    var responseMessage: String? = null
}
