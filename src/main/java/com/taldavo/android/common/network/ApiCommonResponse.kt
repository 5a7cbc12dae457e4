/*
 * Base type for server replies that Gson fills from JSON. It carries a status code and message,
 * counters, errors, a checksum and optional upgrade notices, and subclasses inherit these
 * alongside their own payload fields. Keys missing from the JSON leave the declared defaults of 0
 * or null in place. It implements Serializable, so a reply can be written through Java
 * serialization.
 */
package com.taldavo.android.common.network

import com.google.gson.annotations.SerializedName
import com.taldavo.android.common.models.ErrorInfo
import java.io.Serializable
import unnamed.ForceUpgradeInfo
import unnamed.SoftUpgradeInfo

open class ApiCommonResponse : Serializable {
    @SerializedName("responseCode")
    var responseCode = 0

    @SerializedName("responseMessage")
    var responseMessage: String? = null

    @SerializedName("notificationCount")
    var notificationCount = 0

    @SerializedName("shortListCount")
    var shortListCount = 0

    /**
     * Bound to the singular JSON key "error" even though the property name is plural.
     */
    @SerializedName("error")
    var errors: List<ErrorInfo>? = null

    @SerializedName("authChecksum")
    var authChecksum: String? = null

    // Filled in by Gson; the accessors below read them and ignore writes.
    @SerializedName("softUpgrade")
    private var softUpgradeInfo: SoftUpgradeInfo? = null

    @SerializedName("forceUpgrade")
    private var forceUpgradeInfo: ForceUpgradeInfo? = null
    val softUpgrade: SoftUpgradeInfo?
        get() = softUpgradeInfo

    fun setSoftUpgrade(softUpgrade: SoftUpgradeInfo?) {}
    val forceUpgrade: ForceUpgradeInfo?
        get() = forceUpgradeInfo

    fun setForceUpgrade(forceUpgrade: ForceUpgradeInfo?) {}
}
