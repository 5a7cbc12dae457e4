package unnamed

/**
 * Marks the device as registered and stores its registration auth key.
 */
fun registerDeviceAuthKey(outer: DeviceRegistrationContext) {
    // Both keys must match the ones readers use, character for character.
    outer.presenter.view.prefsHolder.preferenceStore.putBoolean(
        "pref_is_device_registred",
        true,
    )
    outer.presenter.view.prefsHolder.preferenceStore.putString(
        "pref_device_registration_auth_key",
        outer.authKey,
    )
}
