package unnamed

/**
 * Marks the device as registered and stores its registration auth key.
 */
fun registerDeviceAuthKey(outer: DeviceRegistrationContext) {
    // Both keys must match the ones readers use, character for character.
    outer.preferences.putBoolean(
        "pref_is_device_registred",
        true,
    )
    outer.preferences.putString(
        "pref_device_registration_auth_key",
        outer.authKey,
    )
}
