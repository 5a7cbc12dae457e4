/*
 * Retrofit interface for two form-encoded POST calls, one taking email and password and one taking
 * a checksum, both of which return a LoggedInProfileResponse call.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    @FormUrlEncoded
    @POST("/api/v1/User/login")
    fun login(@Field("email") email: String,
              @Field("password") password: String)
            : Call<LoggedInProfileResponse>

    /**
     * Asks for a profile using the checksum field alone, with no email or password.
     */
    @FormUrlEncoded
    @POST("/api/v1/User/getDataFromCheckSum")
    fun getProfileByCheckSum(@Field("checkSum") checkSum: String)
            : Call<LoggedInProfileResponse>
}
