/*
 * Static lookups for code outside injection. Each name is an alias that ends in one of two app
 * component getters, the event bus helper or the analytics manager, and the owner argument never
 * changes the result.
 */
package unnamed

import com.taldavo.android.TaldavoApplication

/**
 * The app-wide services for code that is not injected. Every lookup answers from the app component;
 * the argument (the application, its companion or a context) only says where the caller stands.
 */
object ServiceLocator {
    @JvmStatic
    fun getEventBusHelper(owner: Any?): EventBusHelper = TaldavoApplication.getComponent().getEventBusHelper()

    @JvmStatic
    fun getEventBus(owner: Any?): EventBusHelper = getEventBusHelper(owner)

    @JvmStatic
    fun eventBus(owner: Any?): EventBusHelper = getEventBusHelper(owner)

    /** Navigation requests go out as events on the bus, for the shell to act on. */
    @JvmStatic
    fun getNavigator(owner: Any?): EventBusHelper = getEventBusHelper(owner)

    /**
     * Every analytics alias below delegates here, so changing this lookup changes all five.
     */
    @JvmStatic
    fun getAnalyticsManager(owner: Any?): AnalyticsManager = TaldavoApplication.getComponent().getAnalyticsManager()

    @JvmStatic
    fun analyticsManager(owner: Any?): AnalyticsManager = getAnalyticsManager(owner)

    @JvmStatic
    fun getAnalyticsTracker(owner: Any?): AnalyticsManager = getAnalyticsManager(owner)

    @JvmStatic
    fun getService(owner: Any?): AnalyticsManager = getAnalyticsManager(owner)

    @JvmStatic
    fun locate(owner: Any?): AnalyticsManager = getAnalyticsManager(owner)
}

/** Posts a navigation request (see [ServiceLocator.getNavigator]). */
fun EventsHelperImpl.navigate(event: Any) = post(event)
