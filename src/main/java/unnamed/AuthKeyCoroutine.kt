/*
 * Two steps of device registration. The lambda that AuthKeyCoroutine returns stores a newly issued
 * auth key through registerDeviceAuthKey, then calls the splash presenter's registerDevice(false).
 * SavedDetailsCoroutine sends a key stored earlier through registerBySharedIdentifier and leaves
 * the answer to RegisterDeviceCallback. Both reach the manager by casting
 * deviceRegistrationManager to DeviceRegistrationManagerImpl, so any other implementation fails
 * with a ClassCastException.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the coroutine that RegisterDeviceCallback launches with the auth key the backend
 * issued: stores it, then routes the splash as the new device it was and sends the push token.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AuthKeyCoroutine(
    handler: ViewErrorHandler,
    authKey: String,
    completion: Continuation<Unit>?
): suspend CoroutineScope.() -> Unit = {
    val presenter = handler.presenter.presenter
    val manager = presenter.deviceRegistrationManager as DeviceRegistrationManagerImpl
    registerDeviceAuthKey(DeviceRegistrationContext(manager.preferences, authKey))
    presenter.registerDevice(false)
}

/** What registerDeviceAuthKey stores, and where. */
class DeviceRegistrationContext(val preferences: ConfigManager, val authKey: String)

/**
 * Body of the saved-details branch: the device keeps the auth key of an earlier registration, so it
 * registers that key again as its shared identifier, and the answer goes on as a new registration's
 * does (RegisterDeviceCallback takes the error handler from an AuthKeyCallback).
 */
class SavedDetailsCoroutine(private val handler: ViewErrorHandler) {
    operator fun invoke() {
        val manager = handler.presenter.presenter.deviceRegistrationManager as DeviceRegistrationManagerImpl
        // getString may return null, and orEmpty turns that into an empty string, so the API call
        // always gets a non-null String.
        val savedKey = manager.preferences.getString("pref_device_registration_auth_key", "").orEmpty()
        // enqueue returns at once, so invoke finishes before any answer arrives. The answer
        // reaches a RegisterDeviceCallback wrapped around a new AuthKeyCallback with a fresh
        // KeyHelper.
        manager.apiService.registerBySharedIdentifier(savedKey)
            .enqueue(RegisterDeviceCallback(AuthKeyCallback(manager, handler, KeyHelper())))
    }
}

/** The splash presenter's coroutine context, as the registration callbacks launch in it. */
val CheckOrRegisterDeviceContinuation.scopeContext: CoroutineContext
    get() = presenter.scope.coroutineContext
