package unnamed

import com.taldavo.android.TaldavoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceRegistrationViewModel(
    private val deviceRegistrationManager: DeviceRegistrationContract,
    private val configManager: ConfigManager,
    private val networkManager: NetworkManager2,
    analyticsManager: AnalyticsManager
) :
    Presenter<PageLifecycle>(), PromptContract {
    private val scope = CoroutineScope(CoroutineDispatchers.getDispatcher())


    override fun onSubmitted() {
        scope.launch {
            registerDevice()
        }
    }

    /**
     * The view callback is picked from the registration state first; the push token step below
     * runs whatever that state is.
     */
    suspend fun registerDevice(){
        if(!configManager.awaitDeviceRegistered()) {
            // When the device is not registered, an empty registration key selects ViewRefresher
            // and any other key selects ViewRefreshCallback.
            if(configManager.getRegistrationKey().isEmpty()){
                ifViewAttached(ViewRefresher.instance)
            } else {
                ifViewAttached(ViewRefreshCallback.instance)
            }
        } else {
            ifViewAttached(ViewVisibilityCallback(configManager.awaitUserSaved()))
        }
        // Without a stored token a new one is fetched, otherwise an unregistered one is passed on
        if (configManager.getSessionToken().isNullOrEmpty()) {
            TaldavoApplication.component.pushTokenRegistrar().value.fetchToken()
        } else if (!configManager.getSessionToken().isNullOrEmpty() && !configManager.isRegistrationComplete()) {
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
