/*
 * Gson fills these profile fields from a JSON response, and each property names its JSON key with
 * @SerializedName. Fields start as false or an empty string, and only a value Gson sets replaces
 * them.
 */
package com.taldavo.android.login.models

import com.google.gson.annotations.SerializedName
import unnamed.ApiResponseWrapper

class LoggedInProfileResponse : ApiResponseWrapper() {
    @SerializedName("shortRegistration")
    var isShortRegistered = false

    @SerializedName("showIntermediate")
    var shouldShowIntermediateScreen = false

    @SerializedName("email")
    var emailId: String = ""

    @SerializedName("userId")
    var userId: String = ""

    @SerializedName("picUrl")
    var profilePicUrl: String = ""

    @SerializedName("firstName")
    var firstName: String = ""

    @SerializedName("lastName")
    var lastName: String = ""

    var cookies: List<TaldavoCookie>? = listOf()


    /**
     * The label reads ProfileSignUpResponse. Cookies and isShortRegistered are not printed.
     */
    override fun toString(): String {
        return "ProfileSignUpResponse{" + "emailId='" + emailId + '\''.toString() +
                ", userId='" + userId + '\''.toString() +
                ", profilePicUrl='" + profilePicUrl + '\''.toString() +
                ", firstName='" + firstName + '\''.toString() +
                ", lastName='" + lastName + '\''.toString() +
                ", shouldShowIntermediateScreen=" + shouldShowIntermediateScreen +
                '}'.toString()
    }
}
