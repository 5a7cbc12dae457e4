/*
 * Sends the Firebase push token to the server once the device is registered. fetchToken asks
 * Firebase for the instance ID and hands this registrar to FcmTokenListener. onNewToken enqueues
 * updateFcmId only when the AppPreferences cast of configManager reports isDeviceRegistered, and
 * otherwise drops the token.
 */
package unnamed

import com.google.firebase.iid.FirebaseInstanceId

class PushTokenRegistrar(
    private val apiService: UpdateFcmIdApi,
    val configManager: ConfigManager
) : TokenListener {
    fun fetchToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FcmTokenListener(this))
    }

    override fun onNewToken(token: String) {
        if ((configManager as AppPreferences).isDeviceRegistered) {
            apiService.updateFcmId(fcmId = token).enqueue(DeviceRegistrationCallback(this))
        }
    }

    fun registerToken(token: String) = onNewToken(token)

    /** With no token at hand, one is fetched from Firebase and then sent. */
    fun onTokenMissing() = fetchToken()
}
