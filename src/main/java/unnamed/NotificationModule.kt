/*
 * Retrofit bound under the name NAMED_RETROFIT creates NotificationsApi, which is then wrapped in
 * a NotificationsRepository handed out as NotificationApiManager; neither binding is scoped.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/** The notifications tab's API, on the main API host. */
@Module
class NotificationModule {
    @Provides
    fun provideNotificationsApi(@Named("NAMED_RETROFIT") retrofit: Retrofit): NotificationsApi {
        return retrofit.create(NotificationsApi::class.java)
    }

    @Provides
    fun provideNotificationApiManager(notificationsApi: NotificationsApi): NotificationApiManager {
        return NotificationsRepository(notificationsApi)
    }
}
