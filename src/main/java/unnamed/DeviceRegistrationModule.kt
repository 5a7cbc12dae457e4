/*
 * Dagger module that builds the device-registration chain. A Retrofit qualified as
 * "NAMED_RETROFIT_LEGACY" creates the RegisterDeviceApi. That API, with ConfigManager, builds the
 * DeviceRegistrationManager bound as DeviceRegistrationContract, which in turn feeds the
 * DeviceRegistrationViewModel bound as PromptContract. No method carries a scope, so each
 * injection builds new instances.
 */
package unnamed

import dagger.Module
import dagger.Provides

import javax.inject.Named
import retrofit2.Retrofit

@Module
class DeviceRegistrationModule {

    @Provides
    fun provideDeviceRegistrationTracker(
        deviceRegistrationManager: DeviceRegistrationContract,
        configManager: ConfigManager,
        networkManager: NetworkManager2,
        analyticsManager: AnalyticsManager
    ): PromptContract =
        DeviceRegistrationViewModel(
            deviceRegistrationManager,
            configManager,
            networkManager,
            analyticsManager
        )

    @Provides
    fun provideDeviceRegistrationManager(
        configManager: ConfigManager,
        deviceRegistrationApiService: RegisterDeviceApi
    ): DeviceRegistrationContract =
        DeviceRegistrationManager(configManager, deviceRegistrationApiService)


    @Provides
    fun provideDeviceRegistrationApiService(@Named("NAMED_RETROFIT_LEGACY")retrofit: Retrofit): RegisterDeviceApi =
        retrofit.create(RegisterDeviceApi::class.java)
}
