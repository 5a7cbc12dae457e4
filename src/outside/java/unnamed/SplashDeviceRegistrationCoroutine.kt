/*
 * A suspend block that, once launched in a coroutine scope, syncs the device through the host
 * presenter's device repository.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SplashDeviceRegistrationCoroutine(
    val host: DeviceRegistrationCallback
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.presenter.deviceRepository.syncDevice()
    }
}
