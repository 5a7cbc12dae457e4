package unnamed

import javax.inject.Scope

/** The lifetime of one screen's component, which depends on the app's @Singleton component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
