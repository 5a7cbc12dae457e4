/*
 * Dagger module for the app-wide singletons: the context, one shared OkHttpClient behind three
 * named Retrofit instances, a separate tracking client, the event bus, the PDF database, remote
 * config, cookies and analytics. Dagger builds each provider's parameters from the other
 * providers. Building the main client therefore pulls in the header interceptor, which needs
 * ConfigManager and through it the PDF repository and database. It also pulls in the Firebase
 * tracking interceptor, which needs AnalyticsManager and FirebaseAnalytics. @Singleton keeps one
 * instance of each per component.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.taldavo.android.R
import com.taldavo.android.common.downloader.PdfDatabase
import androidx.room.Room
import dagger.Module
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

/**
 * The Application is passed in once, at construction; providers that need a Context get its
 * applicationContext through provideContext.
 */
@Module
class AppModule(val application: Application) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        // The application context keeps singletons from holding a shorter-lived context.
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun provideNetworkManager(context: Context): NetworkManager {
        // One NetworkManagerImpl serves both connectivity interceptors and AnalyticsManagerImpl.
        return NetworkManagerImpl(context)
    }

    @Provides
    @Singleton
    @Named("NAMED_RETROFIT_LEGACY")
    fun provideLegacyRetrofit(okHttpClient: OkHttpClient, eventsHelper: EventsHelper): Retrofit =
            Retrofit.Builder()
                    .baseUrl("https://api.edu-portal.example")
                    .client(okHttpClient)
                    .addConverterFactory(
                            EventsConverterFactory.create(GsonBuilder().setLenient().create(), eventsHelper))
                    .build()

    @Provides
    @Singleton
    @Named("NAMED_RETROFIT_LEGACY_TALDAVO")
    fun provideLegacyWebRetrofit(okHttpClient: OkHttpClient, eventsHelper: EventsHelper): Retrofit =
            Retrofit.Builder()
                    .baseUrl("https://www.edu-portal.example")
                    .client(okHttpClient)
                    .addConverterFactory(
                            EventsConverterFactory.create(GsonBuilder().setLenient().create(), eventsHelper))
                    .build()

    @Provides
    @Singleton
    @Named("NAMED_RETROFIT")
    fun provideRetrofit(okHttpClient: OkHttpClient, eventsHelper: EventsHelper): Retrofit =
            Retrofit.Builder()
                    .baseUrl("https://apis.edu-portal.example")
                    .client(okHttpClient)
                    .addConverterFactory(
                            EventsConverterFactory.create(GsonBuilder().setLenient().create(), eventsHelper))
                    .build()

    @Provides
    @Singleton
    fun provideEventBus(): EventBus {
        // getDefault is EventBus's process-wide instance, so code that calls EventBus.getDefault()
        // directly uses the same bus as injected users.
        return EventBus.getDefault()
    }

    @Provides
    @Singleton
    fun providePerformanceInterceptor() = NetworkCallPerformanceTrackingInterceptor()

    @Provides
    @Singleton
    fun provideCache(context: Context): Cache {
        // The HTTP cache lives under cacheDir/retrofit and is capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        val cacheDir = File(context.cacheDir, "retrofit")
        val size = 5 * 1024 * 1024L
        return Cache(cacheDir, size)
    }

    @Provides
    @Singleton
    fun providePdfDatabase(context: Context): PdfDatabase {
        // Room finds the hand-written PdfDatabase_Impl by its "<Name>_Impl" class name.
        return Room.databaseBuilder(context, PdfDatabase::class.java, "pdf_database").build()
    }

    @Provides
    @Singleton
    fun provideRemoteConfig(context: Context): FirebaseRemoteConfig {
        // getInstance gives the default Firebase app's instance. Nothing is fetched here, so reads
        // return the XML defaults until a fetched config is activated.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Settings are applied before defaults are loaded.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()

        firebaseRemoteConfig.setConfigSettings(configSettings)

        // Defaults come from res/xml/firebase_remote_config.
        firebaseRemoteConfig.setDefaults(R.xml.firebase_remote_config)

        return firebaseRemoteConfig
    }

    @Provides
    @Singleton
    fun provideCookieManager(): WebViewCookieManager {
        // CookieManager.getInstance is the process-wide WebView cookie store, so cookies set
        // through this wrapper are the ones WebViews send.
        return WebViewCookieManagerImpl(CookieManager.getInstance())
    }

    /**
     * Tracking gets its own client with 10-second timeouts and header and tracking interceptors,
     * plus plain Gson instead of the events converter. It has no cache.
     */
    @Provides
    @Singleton
    @Named("NAMED_RETROFIT_TRACKING")
    fun provideTrackingRetrofit(commonHeaderAppenderInterceptor: CommonHeaderAppenderInterceptor): Retrofit =
            Retrofit.Builder()
                    .baseUrl("https://track.edu-portal.example")
                    .client(newClientBuilder()
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(10L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .addInterceptor(RequestInterceptor())
                            .addInterceptor(commonHeaderAppenderInterceptor)
                            .addInterceptor(TrackingInterceptor)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()

    @Provides
    @Singleton
    fun provideEventManager(): EventManager = EventManagerImpl()

    @Provides
    @Singleton
    fun provideFileDownloader(context: Context): FileDownloader = FileDownloaderImpl(context)

    /**
     * TrackingApiService runs on the tracking client, so its calls skip the main client's cache
     * and connectivity interceptors.
     */
    @Provides
    @Singleton
    fun provideTrackingManager(
        @Named("NAMED_RETROFIT_TRACKING")
        retrofit: Retrofit
    ):
            TrackingManager = TrackingManagerImpl(retrofit.create(TrackingApiService::class.java))

    /**
     * Its PushNotificationApiService comes from provideUpdateFcmIdApi below.
     */
    @Provides
    @Singleton
    fun providePushTokenRegistrar(
        pushNotificationApiService: PushNotificationApiService,
        configManager: ConfigManager
    ): PushTokenRegistrar = PushTokenRegistrarImpl(pushNotificationApiService, configManager)

    /**
     * The push registration endpoint is built on the NAMED_RETROFIT_LEGACY client.
     */
    @Provides
    @Singleton
    fun provideUpdateFcmIdApi(
        @Named("NAMED_RETROFIT_LEGACY")
        retrofit: Retrofit
    ):
            PushNotificationApiService = retrofit.create(PushNotificationApiService::class.java)

    /**
     * One instance goes into both the main client and the tracking client; it takes ConfigManager,
     * so building either client builds ConfigManager first.
     */
    @Provides
    @Singleton
    fun provideHeaderInterceptor(configManager: ConfigManager, context: Context): CommonHeaderAppenderInterceptor =
            CommonHeaderAppenderInterceptor(configManager, context)

    /**
     * This is the link that makes the main client depend on AnalyticsManager and
     * FirebaseAnalytics.
     */
    @Provides
    @Singleton
    fun provideAnalyticsInterceptor(analyticsManager: AnalyticsManager): NetworkCallFirebaseTrackingInterceptor =
            NetworkCallFirebaseTrackingInterceptor(analyticsManager)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        cache: Cache,
        commonHeaderAppenderInterceptor: CommonHeaderAppenderInterceptor,
        networkCallFirebaseTrackingInterceptor: NetworkCallFirebaseTrackingInterceptor,
        networkCallPerformanceTrackingInterceptor: NetworkCallPerformanceTrackingInterceptor,
        networkManager: NetworkManager
    ): OkHttpClient {
        // The pool keeps up to 10 idle connections, each closed after 5 idle minutes. Application
        // interceptors see a request in the order they were added, RequestInterceptor first, and
        // see its response in reverse order. ConnectivityNetworkInterceptor is a network
        // interceptor, so it runs only when a call goes to the network, not when the cache
        // answers.
        val pool = ConnectionPool(10, 5, TimeUnit.MINUTES)
        // All three timeouts are 10 seconds; this client uses the singleton cache and a pool
        // created here.
        val builder = newClientBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .cache(cache)
                .connectionPool(pool)
                .addInterceptor(RequestInterceptor())
                .addInterceptor(commonHeaderAppenderInterceptor)
                .addNetworkInterceptor(ConnectivityNetworkInterceptor(networkManager))
                .addInterceptor(ConnectivityInterceptor(networkManager))
                .addInterceptor(
                        networkCallFirebaseTrackingInterceptor)
                .addInterceptor(networkCallPerformanceTrackingInterceptor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return builder.build()
    }

    // Uses a builder that accepts self-signed certificates when the build config enables it.
    fun newClientBuilder(): OkHttpClient.Builder =
            if (BuildConfig.TRUST_SELF_SIGNED_CERT)
                SelfSignedCertHttpClient.newBuilder()
            else
                OkHttpClient.Builder()

    @Provides
    @Singleton
    fun provideEventsHelper(eventBus: EventBus): EventsHelper = EventsHelperImpl(eventBus)

    /**
     * ConfigManager takes DownloaderRepository, so creating it also creates PdfDao and the Room
     * database.
     */
    @Provides
    @Singleton
    fun provideConfigManager(
            context: Context,
            config: FirebaseRemoteConfig,
            webViewCookieManager: WebViewCookieManager,
            downloaderRepository: DownloaderRepository
    ): ConfigManager {
        // Settings are stored under the name taldavo_config.
        return ConfigManagerImpl(
                "taldavo_config",
                context,
                config,
                webViewCookieManager, downloaderRepository
        )
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        // getInstance returns the process-wide FirebaseAnalytics object for the application
        // context.
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideAnalyticsManager(
            firebaseAnalytics: FirebaseAnalytics,
            networkManager: NetworkManager
    ): AnalyticsManager {
        return AnalyticsManagerImpl(firebaseAnalytics, networkManager)
    }

    /**
     * PdfDao comes from the same PdfDatabase singleton, so the repository and DAO share one
     * database.
     */
    @Provides
    @Singleton
    fun providePdfRepository(
            pdfDao: PdfDao,
            pdfDatabase: PdfDatabase
    ): DownloaderRepository {
        return DownloaderRepository(pdfDao, pdfDatabase)
    }

    @Provides
    @Singleton
    fun providePdfDao(pdfDatabase: PdfDatabase): PdfDao {
        // pdfDao() returns Room's DAO for the singleton database, so every injected PdfDao is that
        // one DAO.
        return pdfDatabase.pdfDao()
    }

    /** The component hands the downloader out as its contract. */
    @Provides
    @Singleton
    fun provideFileDownloaderContract(fileDownloader: FileDownloader): FileDownloaderContract = fileDownloader
}
