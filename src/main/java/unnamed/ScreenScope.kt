package unnamed

import javax.inject.Scope

/**
 * Scope of a screen's component: Dagger lets a component depend on the @Singleton app component
 * only when it is scoped itself.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
