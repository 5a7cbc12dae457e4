package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

/**
 * Sets a new password with the token of an e-mailed reset link; the answer is the signed-in
 * profile.
 */
interface ResetPasswordApi {

    @ypa
    @Gpa("/api/v1/User/resetPassword")
    fun resetPassword(@wpa("token") token: String,
                      @wpa("password") password: String)
            : Uoa<LoggedInProfileResponse>
}
