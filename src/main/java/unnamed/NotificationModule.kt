package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named

/** The notifications tab's API, on the main API host. */
@Module
class NotificationModule {
    @Provides
    fun provideNotificationsApi(@Named("NAMED_RETROFIT") retrofit: RetrofitProvider): NotificationsApi {
        return retrofit.create(NotificationsApi::class.java)
    }

    @Provides
    fun provideNotificationApiManager(notificationsApi: NotificationsApi): NotificationApiManager {
        return NotificationsRepository(notificationsApi)
    }
}
