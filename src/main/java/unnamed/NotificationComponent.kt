/*
 * Dagger component whose builder takes the ApplicationComponent as a bound instance and a
 * NotificationModule instance; inject fills the notifications fragment's injected members from
 * both.
 */
package unnamed

import com.taldavo.android.notification.TaldavoNotificationFragment
import dagger.BindsInstance
import dagger.Component

/** Injects the notifications tab from NotificationModule and the app component's services. */
@Component(modules = [NotificationModule::class, TabServicesModule::class])
interface NotificationComponent {
    fun inject(fragment: TaldavoNotificationFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun notificationModule(notificationModule: NotificationModule): Builder
        fun build(): NotificationComponent
    }
}
