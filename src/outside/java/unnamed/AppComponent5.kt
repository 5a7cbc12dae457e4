package unnamed

import dagger.Component

/**
 * Declares no provision methods, only its modules and component dependency.
 */
@Component(dependencies = [AppComponentDependencies::class], modules = [ShellModule::class, NetworkModule::class])
public interface AppComponent5 {
}
