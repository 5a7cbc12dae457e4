/*
 * Registration helpers. Three extension properties expose a DeviceRegistrationManager's config
 * store and API service under other names; store and preferences return the same object. Two
 * predicates read registration state from raw preference keys.
 */
package unnamed

/**
 * Registers this device with the backend: DeviceRegistrationManager does it with the app's
 * preferences and RegisterDeviceApi.
 */
interface DeviceRegistrar

// The names that the registration chain reaches the manager's parts by.
val DeviceRegistrationManager.store: ConfigManager get() = configManager

val DeviceRegistrationManager.preferences: ConfigManager get() = configManager

val DeviceRegistrationManager.apiService: RegisterDeviceApi get() = deviceRegistrationApiService

/** Whether the backend has registered this device. */
fun PreferenceStore.hasRegisteredDevice(): Boolean = getBoolean("pref_is_device_registred", false)

/** Whether the device keeps the auth key of an earlier registration. */
fun ConfigManager.hasSavedDetails(): Boolean =
    !getString("pref_device_registration_auth_key", null).isNullOrBlank()
