package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

/**
 * The account calls of the login API; LoginRepository implements it.
 */
interface LoginService {
    /** Fetches the profile of the user that [checksum] belongs to. */
    fun fetchProfile(checksum: String, responseListener: ResponseCallback<LoggedInProfileResponse>)
}
