/*
 * Dagger module with no provider methods, so it contributes no bindings.
 */
package unnamed

import dagger.Module

@Module
class PlaceholderModule {
}
