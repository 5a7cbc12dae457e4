package unnamed

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton

/**
 * Dagger singleton component exposing AppModule2 bindings to code outside the graph.
 */
@Component(modules = [AppModule2::class])
@Singleton
interface ApplicationComponent {
    fun getContext(): Context
    fun getNetworkManager(): NetworkManager
    fun getEventBusHelper(): EventBusHelper
    /**
     * These three RetrofitProvider getters differ only by qualifier; each name must match the one
     * bound in the module.
     */
    @Named("NAMED_RETROFIT") fun getRetrofit(): RetrofitProvider
    @Named("NAMED_RETROFIT_LEGACY") fun getLegacyRetrofit(): RetrofitProvider
    @Named("NAMED_RETROFIT_LEGACY_TALDAVO") fun getLegacyTaldavoRetrofit(): RetrofitProvider
    fun getAnalyticsManager(): AnalyticsManager
    fun getCookieManager(): CookieManager
    fun getRemoteConfig(): FirebaseRemoteConfig
//TEMP    fun getFileDownloader(): FileDownloaderContract
    fun getConfigManager(): ConfigManager
    fun getPdfRepository():PdfRepository
    fun getTrackingManager():TaldavoTrackingManager
    fun getCommonEventManager():CommonEventManager
    fun getPushTokenRegistrar(): PushTokenRegistrar

    // The other names that the code reaches this component and its services by.
    fun appComponent(): ApplicationComponent = this
    fun getAppComponent(): ApplicationComponent = this
    fun getApplicationComponent(): ApplicationComponent = this
    fun getServices(): ApplicationComponent = this
    fun getCoreComponent(): ApplicationComponent = this
    fun getTaldavoComponent(): ApplicationComponent = this
    fun getCommonComponent(): ApplicationComponent = this
    fun dependencies(): ApplicationComponent = this
    fun authComponent(): ApplicationComponent = this
    fun networkComponent(): ApplicationComponent = this
    fun managers(): ApplicationComponent = this
    fun context(): Context = getContext()
    fun preferences(): ConfigManager = getConfigManager()
    fun configManager(): ConfigManager = getConfigManager()
    fun cookieManager(): CookieManager = getCookieManager()
    fun eventsHelper(): EventBusHelper = getEventBusHelper()
    fun getEventsHelper(): EventBusHelper = getEventBusHelper()
    fun getEventDispatcher(): EventBusHelper = getEventBusHelper()
    fun getEventManager(): CommonEventManager = getCommonEventManager()
    fun getAnalyticsTracker(): AnalyticsManager = getAnalyticsManager()
    fun analyticsTracker(): AnalyticsManager = getAnalyticsManager()
    fun notificationTracker(): TaldavoTrackingManager = getTrackingManager()
    fun pushTokenRegistrar(): Lazy<PushTokenRegistrar> = lazy { getPushTokenRegistrar() }
    fun tokenManager(): PushTokenRegistrar = getPushTokenRegistrar()
    fun eventBusHelper(): EventBusHelper = getEventBusHelper()

    @Component.Builder
    interface Builder {
        fun appModule(appModule: AppModule2): Builder
        fun build(): ApplicationComponent
    }
}
