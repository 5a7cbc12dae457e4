package unnamed

import com.taldavo.android.TaldavoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceRegistrationViewModel(
    val deviceRegistrationManager: DeviceRegistrationContract,
    private val configManager: ConfigManager,
    val networkManager: NetworkManager2,
    analyticsManager: AnalyticsManager
) :
    Presenter<PageLifecycle>(), PromptContract {
    val scope = CoroutineScope(Dispatchers.Main)


    override fun onSubmitted() {
        scope.launch {
            CheckOrRegisterDeviceContinuation(this@DeviceRegistrationViewModel)(this)
        }
    }

    /**
     * The view callback is picked from the registration state first; the push token step below
     * runs whatever that state is. A device that the splash has only just registered is routed
     * with [registered] false, as the new device it was when the splash started.
     */
    suspend fun registerDevice(registered: Boolean? = null){
        if(!(registered ?: configManager.awaitDeviceRegistered())) {
            // When the device is not registered, an empty registration key selects ViewRefresher
            // and any other key selects ViewRefreshCallback.
            if(configManager.registrationKey.isEmpty()){
                ifViewAttached(ViewRefresher)
            } else {
                ifViewAttached(ViewRefreshCallback)
            }
        } else {
            ifViewAttached(ViewVisibilityCallback(configManager.awaitUserSaved()))
        }
        // Without a stored token a new one is fetched, otherwise an unregistered one is passed on
        if (configManager.getSessionToken().isNullOrEmpty()) {
            TaldavoApplication.component.pushTokenRegistrar().value.fetchToken()
        } else if (!configManager.getSessionToken().isNullOrEmpty() && !configManager.isRegistrationComplete) {
            configManager.getSessionToken()?.let {
                TaldavoApplication.component.pushTokenRegistrar().value.onNewToken(it)
            }
        }
    }


    override fun onCleared() {
        detachView(true)
        viewRef?.let {
            it.clear()
            viewRef = null
        }
        // Cancelling stops running registerDevice calls, and later launches from onSubmitted never
        // run their body.
        scope.cancel()
    }
}
