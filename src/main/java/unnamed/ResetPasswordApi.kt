/*
 * One Retrofit form POST sends token and password as url-encoded fields; the returned Call sends
 * nothing until it is executed or enqueued.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sets a new password with the token of an e-mailed reset link; the answer is the signed-in
 * profile.
 */
interface ResetPasswordApi {

    @FormUrlEncoded
    @POST("/api/v1/User/resetPassword")
    fun resetPassword(@Field("token") token: String,
                      @Field("password") password: String)
            : Call<LoggedInProfileResponse>
}
