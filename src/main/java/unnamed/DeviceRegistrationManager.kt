/*
 * Declares a DeviceRegistrar built from a ConfigManager and a RegisterDeviceApi.
 */
package unnamed

class DeviceRegistrationManager(
    val configManager:             ConfigManager,
    val deviceRegistrationApiService:           RegisterDeviceApi
) : DeviceRegistrar
