/*
 * Issues profile-by-checksum and email/password login requests and hands each outcome to the
 * caller's listener through a new ProfileCallback, rather than returning a result.
 */
package unnamed

import android.content.Context
import com.taldavo.android.login.models.LoggedInProfileResponse

class LoginRepository(private val loginApiService: LoginApiService, context: Context) :
    LoginService {

    override fun fetchProfile(checksum: String, responseListener: ResponseCallback<LoggedInProfileResponse>) {
        loginApiService.getProfileByCheckSum(checksum).enqueue(ProfileCallback(responseListener))

    }

    override fun login(email: String, password: String, responseListener: ResponseCallback<LoggedInProfileResponse>) {
        loginApiService.login(email, password).enqueue(ProfileCallback(responseListener))
    }
}
