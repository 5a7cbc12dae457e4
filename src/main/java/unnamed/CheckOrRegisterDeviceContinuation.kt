package unnamed

import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckOrRegisterDeviceContinuation(
    val presenter: SplashPresenter
) {

    suspend operator fun invoke(coroutine: CoroutineScope) {
        // This runs the registration check on the IO pool, then resumes here. If the check returns
        // true, the device goes to registerDevice and no request is made.
        if (withContext(Dispatchers.IO) { checkDeviceRegistered() }) {
            presenter.registerDevice()
        } else {
            // When offline, the view is torn down and no registration request is sent.
            if (!presenter.networkManager.isOnline()) {
                presenter.apply(PageErrorAction)
                return
            }
            val deviceRegistrationManager = presenter.deviceRegistrationManager
            val callback = ViewErrorHandler(this)
            // This cast throws if the manager is not DeviceRegistrationManagerImpl.
            val registrationManager = deviceRegistrationManager as DeviceRegistrationManagerImpl
            if (registrationManager.preferences.hasSavedDetails()) {
                // This is launched in presenter.scope, so invoke returns before the saved-details
                // work finishes.
                presenter.scope.launch { SavedDetailsCoroutine(callback).invoke() }
            } else {
                // No saved details: request registration with a Base64-encoded key.
                val keyHelper = KeyHelper()
                val key = Base64.encodeToString(keyHelper.generate("KEY_SEED_PLACEHOLDER"), Base64.DEFAULT)
                // The same KeyHelper that generated the key is passed to the callback, which then
                // handles the response.
                registrationManager.apiService.registerDevice(key)
                    .enqueue(AuthKeyCallback(registrationManager, callback, keyHelper))
            }
        }
    }

}
