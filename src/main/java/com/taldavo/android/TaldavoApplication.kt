package com.taldavo.android

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.StrictMode
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Collections
import unnamed.AnalyticsManager
import unnamed.AppConstants
import unnamed.AppModule
import unnamed.ApplicationComponent as AppComponent
import unnamed.CookieManagerWrapper
import unnamed.DaggerApplicationComponent as DaggerAppComponent
import unnamed.EventBusHelper

class TaldavoApplication : Application() {

  @get:JvmName("component0")
  lateinit var component: AppComponent
    private set

  /** The app component, under the other names that the code reaches it by. */
  val appComponent: AppComponent
    get() = component

  fun getComponent(): AppComponent = component

  fun component(): AppComponent = component

  companion object {

    /**
     * Instance has `lateinit` keyword which helps us to define a variable later.
     * Basically `lateinit` enable us to keep variable with `Not Null` type but
     * the difference is we assign this instance in our [onCreate]
     * in [TaldavoApplication].
     */
    @SuppressLint("StaticFieldLeak")
    @get:JvmName("instance0")
    lateinit var instance: TaldavoApplication
      private set

    @JvmStatic
    fun getInstance(): TaldavoApplication = instance

    fun application(): TaldavoApplication = instance

    fun getComponent(): AppComponent = instance.component

    val companion: Companion
      get() = this

    @get:JvmName("componentOfInstance")
    val component: AppComponent
      get() = instance.component

    val appComponent: AppComponent
      get() = instance.component

    val eventBus: EventBusHelper
      get() = instance.component.getEventBusHelper()

    fun eventBus(): EventBusHelper = eventBus

    fun getAppNavigator(): EventBusHelper = eventBus

    val analytics: AnalyticsManager
      get() = instance.component.getAnalyticsManager()

    fun provideAnalytics(): AnalyticsManager = analytics

    fun getAnalyticsTracker(): AnalyticsManager = analytics
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
  }

  fun initComponent() {
    component = DaggerAppComponent
        .builder()
        .appModule(AppModule(this))
        .build()
  }

  override fun onCreate() {
    // instance is assigned before super.onCreate() so that anything reading it during the rest of
    // startup, including component creation, finds it already set.
    instance = this
    super.onCreate()
    // The component has to be built before the cookie steps below, because reading the lateinit
    // component any earlier throws.
    initComponent()
    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    // This cast throws a ClassCastException if the component supplies a cookie manager of any
    // other type.
    val cookieManagerWrapper = component.getCookieManager() as CookieManagerWrapper
    // Each setCookie call stores one name=value pair, so the two app markers are set on the same
    // domain by separate calls.
    cookieManagerWrapper.cookieManager.setCookie(".edu-portal.example", "AndroidSource=AndroidWebView")
    cookieManagerWrapper.cookieManager.setCookie(".edu-portal.example", "isApp=yes")
    // default cookie values
    (component.getCookieManager() as CookieManagerWrapper).setCookieMap(Collections.singletonMap("visitorSessionId", ""))
    (component.getCookieManager() as CookieManagerWrapper).setCookieMap(Collections.singletonMap("visitorId", ""))
    (component.getCookieManager() as CookieManagerWrapper).setCookieMap(Collections.singletonMap("ci_mobile", "mobile"))
    /*
     * Since API26+ we need to define notification channel or else our Firebase push notifications
    * will not show up in notifications bar.
    * */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channelName = getString(com.taldavo.android.R.string.default_notification_channel_name)
      val notificationChannel = NotificationChannel(
          AppConstants.accessor.getNotificationChannelId(),
          channelName,
          NotificationManager.IMPORTANCE_DEFAULT
      )

      /*
       * A channel represents a distinct type of notification. Only one channel is
       * created and configured here.
       */
      val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
      // Creating a channel whose id already exists does not add a second channel, so this can run
      // on every launch.
      notificationManager.createNotificationChannel(notificationChannel)
    }

    // Both topic subscriptions are requested on every app start.
    FirebaseMessaging.getInstance().subscribeToTopic("live_26")
    FirebaseMessaging.getInstance().subscribeToTopic("live_all")
  }
}
