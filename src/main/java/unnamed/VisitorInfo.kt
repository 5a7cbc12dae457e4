/*
 * Gson-mapped holder for visitor and session ids; either one is null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class VisitorInfo {
    @SerializedName("visitorSessionId")
    var visitorSessionId: String? = null
    @SerializedName("visitorId")
    var visitorId: String? = null
}
