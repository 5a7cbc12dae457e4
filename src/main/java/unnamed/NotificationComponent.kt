package unnamed

import com.taldavo.android.notification.TaldavoNotificationFragment
import dagger.Component

/** Injects the notifications tab from the app component and NotificationModule. */
@Component(modules = [NotificationModule::class], dependencies = [ApplicationComponent::class])
interface NotificationComponent {
    fun inject(fragment: TaldavoNotificationFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun notificationModule(notificationModule: NotificationModule): Builder
        fun build(): NotificationComponent
    }
}
