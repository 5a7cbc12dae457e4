package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The common envelope's request for a soft upgrade. */
class SoftUpgradeInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) : Serializable
