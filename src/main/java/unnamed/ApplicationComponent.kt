package unnamed

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Dagger singleton component exposing AppModule bindings to code outside the graph.
 */
@Component(modules = [AppModule::class])
@Singleton
interface ApplicationComponent {
    fun getContext(): Context
    fun getNetworkManager(): NetworkManager
    fun getEventBusHelper(): EventBusHelper
    /**
     * These three Retrofit getters differ only by qualifier; each name must match the one
     * bound in the module.
     */
    @Named("NAMED_RETROFIT") fun getRetrofit(): Retrofit
    @Named("NAMED_RETROFIT_LEGACY") fun getLegacyRetrofit(): Retrofit
    @Named("NAMED_RETROFIT_LEGACY_TALDAVO") fun getLegacyTaldavoRetrofit(): Retrofit
    fun getAnalyticsManager(): AnalyticsManager
    fun getCookieManager(): CookieManager
    fun getRemoteConfig(): FirebaseRemoteConfig
    fun getFileDownloader(): FileDownloaderContract
    fun getConfigManager(): ConfigManager
    fun getPdfRepository():PdfRepository
    fun getTrackingManager():TaldavoTrackingManager
    fun getCommonEventManager():CommonEventManager
    fun getPushTokenRegistrar(): PushTokenRegistrar

    @Component.Builder
    interface Builder {
        fun appModule(appModule: AppModule): Builder
        fun build(): ApplicationComponent
    }

}
