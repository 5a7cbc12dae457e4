package unnamed

import javax.inject.Scope

/**
 * Scope of a screen's component. The app component is @Singleton, and Dagger lets no unscoped
 * component depend on a scoped one, so each screen component carries this scope.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
