/*
 * Extension aliases over ApplicationComponent. The component-valued ones return the receiver
 * itself, and the rest forward to one of the component's getters, so every alias reaches the
 * instance the component hands out. For example, getNotificationCounter, getShortlistRepository
 * and getEventManager all return getCommonEventManager's result.
 */
package unnamed

import android.content.Context

// The other names that the code reaches the app component and its services by. They are
// extensions, not component methods, so that Dagger doesn't take them for more bindings.

fun ApplicationComponent.appComponent(): ApplicationComponent = this
fun ApplicationComponent.getAppComponent(): ApplicationComponent = this
fun ApplicationComponent.getApplicationComponent(): ApplicationComponent = this
fun ApplicationComponent.getServices(): ApplicationComponent = this
fun ApplicationComponent.getTaldavoComponent(): ApplicationComponent = this
fun ApplicationComponent.getCommonComponent(): ApplicationComponent = this
fun ApplicationComponent.dependencies(): ApplicationComponent = this
fun ApplicationComponent.authComponent(): ApplicationComponent = this
fun ApplicationComponent.networkComponent(): ApplicationComponent = this
fun ApplicationComponent.managers(): ApplicationComponent = this
fun ApplicationComponent.context(): Context = getContext()
fun ApplicationComponent.preferences(): ConfigManager = getConfigManager()
fun ApplicationComponent.configManager(): ConfigManager = getConfigManager()
fun ApplicationComponent.cookieManager(): CookieManager = getCookieManager()
/**
 * eventsHelper, getEventsHelper and eventBusHelper all forward to getEventBusHelper.
 */
fun ApplicationComponent.eventsHelper(): EventBusHelper = getEventBusHelper()
fun ApplicationComponent.getEventsHelper(): EventBusHelper = getEventBusHelper()
fun ApplicationComponent.getEventManager(): CommonEventManager = getCommonEventManager()
fun ApplicationComponent.getAnalyticsTracker(): AnalyticsManager = getAnalyticsManager()
fun ApplicationComponent.analyticsTracker(): AnalyticsManager = getAnalyticsManager()
fun ApplicationComponent.notificationTracker(): TaldavoTrackingManager = getTrackingManager()
/**
 * Each call makes a new Kotlin Lazy; getPushTokenRegistrar runs only when its value is first read,
 * and each Lazy caches its own result.
 */
fun ApplicationComponent.pushTokenRegistrar(): Lazy<PushTokenRegistrar> = lazy { getPushTokenRegistrar() }
fun ApplicationComponent.tokenManager(): PushTokenRegistrar = getPushTokenRegistrar()
fun ApplicationComponent.eventBusHelper(): EventBusHelper = getEventBusHelper()
fun ApplicationComponent.getNotificationCounter(): CommonEventManager = getCommonEventManager()
fun ApplicationComponent.getShortlistRepository(): CommonEventManager = getCommonEventManager()
