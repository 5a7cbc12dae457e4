/*
 * onResponse takes the key from a successful AuthKeyResponse and runs it through cipher.decrypt.
 * It reads the result as UTF-8 text and hex-encodes it, runs cipher.encrypt on that, and
 * Base64-encodes the bytes. It then enqueues deviceStore's registerDevice call with that text. A
 * failure of the key request itself goes to failureHandler as received.
 */
package unnamed

import android.util.Base64

/**
 * Turns a received auth key into a registration request. The result of that request goes to
 * RegisterDeviceCallback.
 */
class AuthKeyCallback(
    val deviceStore: DeviceRegistrationManager,
    val failureHandler: ViewErrorHandler,
    val cipher: McryptCipher
) : ApiCallback<AuthKeyResponse> {
    override fun onResponse(call: ApiCall<AuthKeyResponse>, response: ApiResponse<AuthKeyResponse>) {
        // An unsuccessful response or a null body ends here without calling failureHandler.
        if (response.isSuccessful()) {
            val body: AuthKeyResponse? = response.body()
            if (body != null) {
                val authKey: String? = body.authKey
                // A null, empty or blank key is reported to failureHandler as
                // IllegalArgumentException.
                if (!authKey.isNullOrEmpty() && !authKey.isNullOrBlank()) {
                    // Decrypt the received key, re-encode and re-encrypt it, then register with it
                    val decryptedAuthKey: ByteArray = cipher.decrypt(authKey)
                    val encodedKey: String = HexUtils.encode(String(decryptedAuthKey, Charsets.UTF_8))
                    val encryptedKey: ByteArray = cipher.encrypt(encodedKey)
                    // Base64.DEFAULT wraps lines and adds a trailing newline, and these carry into
                    // payload.
                    val base64Key: ByteArray = android.util.Base64.encode(encryptedKey, Base64.DEFAULT)
                    val payload: String = String(base64Key, Charsets.UTF_8)
                    val registerCall = deviceStore.deviceRegistrationApiService
                        .registerDevice(payload)
                    // RegisterDeviceCallback receives this callback itself, whose deviceStore,
                    // failureHandler and cipher are public properties.
                    registerCall.enqueue(RegisterDeviceCallback(this))
                    // Returning here keeps the failure report from running after the request is
                    // sent.
                    return
                }
                failureHandler.onError(IllegalArgumentException("Failed to register device"))
            }
        }
    }

    /**
     * The throwable is passed on as received, without wrapping.
     */
    override fun onFailure(call: ApiCall<AuthKeyResponse>, t: Throwable) {
        failureHandler.onError(t)
    }
}
