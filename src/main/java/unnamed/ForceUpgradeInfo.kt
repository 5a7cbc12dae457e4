package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The common envelope's request for a force upgrade. */
class ForceUpgradeInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) : Serializable
