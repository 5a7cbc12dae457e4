/*
 * Each call looks the helper up through application.component; nothing is cached here.
 */
package unnamed

import com.taldavo.android.TaldavoApplication

/**
 * The app's navigator: screens ask for a page by posting an event on the app's event bus.
 */
object AppNavigation {
    fun getAppNavigator(application: TaldavoApplication): EventsHelperImpl = application.component.getEventBusHelper()
}
