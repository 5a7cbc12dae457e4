/*
 * Retrofit interface that posts a form to one registration endpoint. It sends either an authKey or
 * a sharedIdentifier field and expects an AuthKeyResponse.
 */
package unnamed

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RegisterDeviceApi {

    @POST("/api/v1/registerDevice")
    @FormUrlEncoded
    fun registerDevice(@Field("authKey") authKey: String): Call<AuthKeyResponse>

    @POST("/api/v1/registerDevice")
    @FormUrlEncoded
    fun registerBySharedIdentifier(@Field("sharedIdentifier") sharedIdentifier: String): Call<AuthKeyResponse>

}
