/*
 * Reads the registered-device flag via the presenter's manager, assuming concrete manager and
 * store types.
 */
package unnamed

fun CheckOrRegisterDeviceContinuation.checkDeviceRegistered() =
    ((presenter.deviceRegistrationManager as DeviceRegistrationManagerImpl).store as PreferenceStore).hasRegisteredDevice()
