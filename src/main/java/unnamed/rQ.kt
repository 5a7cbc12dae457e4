package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import com.google.android.gms.internal.firebase_remote_config.zzag
import com.google.android.gms.internal.firebase_remote_config.zzen
import com.google.android.gms.internal.firebase_remote_config.zzfa
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.taldavo.android.R
import com.taldavo.android.common.downloader.PdfDatabase
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.inject.Named
import javax.inject.Singleton
import org.json.JSONException

@Module
class AppModule2(val application: Application) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        // The application context keeps singletons from holding a shorter-lived context.
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun provideNetworkManager2(context: Context): NetworkManager {
        return NetworkManagerImpl(context)
    }

    @Provides
    @Singleton
    @Named("NAMED_RETROFIT_LEGACY")
    fun provideLegacyRetrofit(okHttpClient: lma, eventsHelper: EventsHelper): opa =
            opa.a()
                    .a("https://api.edu-portal.example")
                    .a(okHttpClient)
                    .a(
                            EventsConverterFactory.create(GsonBuilder().setLenient().create(), eventsHelper))
                    .a()

    @Provides
    @Singleton
    @Named("NAMED_RETROFIT_LEGACY_TALDAVO")
    fun provideLegacyWebRetrofit(okHttpClient: lma, eventsHelper: EventsHelper): opa =
            opa.a()
                    .a("https://www.edu-portal.example")
                    .a(okHttpClient)
                    .a(
                            EventsConverterFactory.create(GsonBuilder().setLenient().create(), eventsHelper))
                    .a()

    @Provides
    @Singleton
    @Named("NAMED_RETROFIT")
    fun provideRetrofit(okHttpClient: lma, eventsHelper: EventsHelper): opa =
            opa.a()
                    .a("https://apis.edu-portal.example")
                    .a(okHttpClient)
                    .a(
                            EventsConverterFactory.create(GsonBuilder().setLenient().create(), eventsHelper))
                    .a()

    @Provides
    @Singleton
    fun provideCoa(): Coa {
        return Coa.a()
    }

    @Provides
    @Singleton
    fun halfThrowable() = NetworkCallPerformanceTrackingInterceptor()

    @Provides
    @Singleton
    fun provideCache(context: Context): Jla {
        // The HTTP cache lives under cacheDir/retrofit and is capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        val cacheDir = File(context.cacheDir, "retrofit")
        val size = 5 * 1024 * 1024L
        return Jla(cacheDir, size)
    }

    @Provides
    @Singleton
    fun providePdfDatabase(context: Context): PdfDatabase {
        if ("pdf_database".trim().length == 0) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        val journalMode = zk.b.AUTOMATIC
        val migrationContainer = zk.c()
        if (context == null) {
            throw IllegalArgumentException("Cannot provide null context for the database.")
        }
        val executor: Executor = Gd.b()
        val openHelperFactory = Pk()
        val configuration = uk(context, "pdf_database", openHelperFactory, migrationContainer, null, false,
                journalMode.a(context), executor, false, null)
        // The generated database implementation is looked up by its "<Name>_Impl" class name.
        val packageName = PdfDatabase::class.java.getPackage().name
        val canonicalName = PdfDatabase::class.java.canonicalName
        // For com.taldavo.android.common.downloader.PdfDatabase this gives PdfDatabase_Impl; dots
        // in nested names become underscores.
        val implName = (if (!packageName.isEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
                .replace('.', '_') + "_Impl"
        // Each reflection failure becomes a RuntimeException naming PdfDatabase, so a missing
        // implementation fails on first injection.
        val instance: Any = try {
            Class.forName(if (packageName.isEmpty()) implName else "$packageName.$implName").newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(StringBuilder("cannot find implementation for ")
                    .append(PdfDatabase::class.java.canonicalName).append(". ").append(implName)
                    .append(" does not exist").toString())
        } catch (e: IllegalAccessException) {
            throw RuntimeException(StringBuilder("Cannot access the constructor")
                    .append(PdfDatabase::class.java.canonicalName).toString())
        } catch (e: InstantiationException) {
            throw RuntimeException(StringBuilder("Failed to create an instance of ")
                    .append(PdfDatabase::class.java.canonicalName).toString())
        }
        val database = instance as zk
        // The instance gets the file name, journal mode, migrations and executor before it is
        // handed out.
        database.b(configuration)
        return database as PdfDatabase
    }

    @Provides
    @Singleton
    fun provideRemoteConfig(context: Context): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Settings are applied before defaults are loaded.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()

        firebaseRemoteConfig.zzji.zzb(configSettings)
        if (configSettings.zzjq) {
            Logger.getLogger(zzag::class.java.name).level = Level.CONFIG
        }

        // Defaults come from res/xml/firebase_remote_config; on JSONException they are skipped
        // with a log and the instance is still returned.
        val defaults = zzfa.zza(firebaseRemoteConfig.zzja, R.xml.firebase_remote_config)
        try {
            val defaultsContainer = zzen.zzct().zzd(defaults).zzcv()
            firebaseRemoteConfig.zzjf.zzb(defaultsContainer)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
        }

        return firebaseRemoteConfig
    }

    @Provides
    @Singleton
    fun provideCookieManager(): WebViewCookieManager {
        return WebViewCookieManagerImpl(CookieManager.getInstance())
    }

    /**
     * Tracking gets its own client with 10-second timeouts and header and tracking interceptors,
     * plus plain Gson instead of the events converter. It has no cache.
     */
    @Provides
    @Singleton
    @Named("NAMED_RETROFIT_TRACKING")
    fun provideTrackingRetrofit(commonHeaderAppenderInterceptor: CommonHeaderAppenderInterceptor): opa =
            opa.a()
                    .a("https://track.edu-portal.example")
                    .a(newClientBuilder()
                            .a(10L, TimeUnit.SECONDS)
                            .b(10L, TimeUnit.SECONDS)
                            .c(10L, TimeUnit.SECONDS)
                            .a(commonHeaderAppenderInterceptor)
                            .a(TrackingInterceptor)
                            .a())
                    .a(rpa(Gson()))
                    .a()

    @Provides
    @Singleton
    fun provideEventManager(): EventManager = EventManagerImpl()

    @Provides
    @Singleton
    fun provideFileDownloader(context: Context): FileDownloader = FileDownloaderImpl(context)

    @Provides
    @Singleton
    fun provideTrackingManager(
        @Named("NAMED_RETROFIT_TRACKING")
        retrofit: opa
    ):
            TrackingManager = TrackingManagerImpl(retrofit.a(TrackingApiService::class.java))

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
        retrofit: opa
    ):
            PushNotificationApiService = retrofit.a(PushNotificationApiService::class.java)

    @Provides
    @Singleton
    fun provideHeaderInterceptor(configManager: ConfigManager, context: Context): CommonHeaderAppenderInterceptor =
            CommonHeaderAppenderInterceptor(configManager, context)

    @Provides
    @Singleton
    fun provideAnalyticsInterceptor(analyticsManager: AnalyticsManager): NetworkCallFirebaseTrackingInterceptor =
            NetworkCallFirebaseTrackingInterceptor(analyticsManager)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        cache: Jla,
        commonHeaderAppenderInterceptor: CommonHeaderAppenderInterceptor,
        networkCallFirebaseTrackingInterceptor: NetworkCallFirebaseTrackingInterceptor,
        networkCallPerformanceTrackingInterceptor: NetworkCallPerformanceTrackingInterceptor,
        networkManager: NetworkManager
    ): lma {
        val pool = Yla()
        pool.a(10)
        // All three timeouts are 10 seconds; this client uses the singleton cache and a pool
        // created here.
        val builder = newClientBuilder()
                .a(10L, TimeUnit.SECONDS)
                .b(10L, TimeUnit.SECONDS)
                .c(10L, TimeUnit.SECONDS)
                .a(cache)
                .a(pool)
                .a(RequestInterceptor())
                .a(commonHeaderAppenderInterceptor)
                .b(ConnectivityNetworkInterceptor(networkManager))
                .a(ConnectivityInterceptor(networkManager))
                .a(
                        networkCallFirebaseTrackingInterceptor)
                .a(networkCallPerformanceTrackingInterceptor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return builder.a()
    }

    // Uses a builder that accepts self-signed certificates when the build config enables it.
    fun newClientBuilder(): lma.a =
            if (BuildConfig.TRUST_SELF_SIGNED_CERT)
                SelfSignedCertHttpClient.newBuilder()
            else
                lma.a()

    @Provides
    @Singleton
    fun provideEventsHelper(eventBus: Coa): EventsHelper = EventsHelperImpl(eventBus)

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
        return pdfDatabase.pdfDao()
    }
}
