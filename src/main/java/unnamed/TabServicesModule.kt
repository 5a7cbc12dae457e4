/*
 * A Dagger module whose providers each take the ApplicationComponent as a parameter and return one
 * of its services. The component that uses it must therefore be able to supply an
 * ApplicationComponent.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The app component's services that the notifications and my shortlists tabs use, taken from the
 * app component that the tab hands its component builder.
 */
@Module
class TabServicesModule {
    /**
     * These providers are unscoped, so the app component getter runs again for each injection.
     */
    @Provides
    fun provideEventBusHelper(appComponent: ApplicationComponent): EventBusHelper = appComponent.getEventBusHelper()

    @Provides
    fun provideNetworkManager(appComponent: ApplicationComponent): NetworkManager = appComponent.getNetworkManager()

    @Provides
    fun provideAnalyticsManager(appComponent: ApplicationComponent): AnalyticsManager = appComponent.getAnalyticsManager()

    @Provides
    fun provideTrackingManager(appComponent: ApplicationComponent): TaldavoTrackingManager = appComponent.getTrackingManager()

    @Provides
    @Named("NAMED_RETROFIT")
    fun provideRetrofit(appComponent: ApplicationComponent): Retrofit = appComponent.getRetrofit()
}
