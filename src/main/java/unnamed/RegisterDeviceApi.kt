package unnamed

import retrofit2.Call

interface RegisterDeviceApi {

    /**
     * Both methods use the same endpoint and differ only in the single field sent.
     */
    @Gpa("/api/v1/registerDevice")
    @ypa
    fun registerDevice(@wpa("authKey") authKey: String): Call<AuthKeyResponse>

    @Gpa("/api/v1/registerDevice")
    @ypa
    fun registerBySharedIdentifier(@wpa("sharedIdentifier") sharedIdentifier: String): Call<AuthKeyResponse>

}
