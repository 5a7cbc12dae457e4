package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

/**
 * Both endpoints answer with a LoggedInProfileResponse, one from credentials and one from a
 * checksum.
 */
interface LoginApi {

    @ypa
    @Gpa("/api/v1/User/login")
    fun login(@wpa("email") email: String,
              @wpa("password") password: String)
            : Uoa<LoggedInProfileResponse>

    @ypa
    @Gpa("/api/v1/User/getDataFromCheckSum")
    fun getProfileByCheckSum(@wpa("checkSum") checkSum: String)
            : Uoa<LoggedInProfileResponse>
}
