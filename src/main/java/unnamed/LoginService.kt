/*
 * Two ways to fetch the signed-in profile; both answer through the given ResponseCallback rather
 * than through a return value.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

/** The user's profile from the backend, by checksum or by email and password. */
interface LoginService {
    fun fetchProfile(checksum: String, responseListener: ResponseCallback<LoggedInProfileResponse>)

    fun login(email: String, password: String, responseListener: ResponseCallback<LoggedInProfileResponse>)
}
