/*
 * Retrofit interface for the forgot-password POST; the email travels form-encoded, not as JSON.
 */
package unnamed

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ForgotPasswordApiService {

    /**
     * Calls /api/v1/User/forgotPassword with the email under key email; both email and the
     * returned call may be null.
     */
    @FormUrlEncoded
    @POST("/api/v1/User/forgotPassword")
    fun forgotPassword(@Field("email") email: String?): Call<ForgotPasswordResponse>?
}
