package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Loads the main dispatcher from the [MainDispatcherFactory] with the highest load priority.
 */
object MainDispatcherLoader {
    /**
     * Loaded once, when this object is first used.
     */
    val MAIN_DISPATCHER: AbstractJob = loadMainDispatcher()

    private fun loadMainDispatcher(): AbstractJob {
        return try {
            val classLoader: ClassLoader = MainDispatcherFactory::class.java.classLoader
            val factories = FastServiceLoader.load(MainDispatcherFactory::class.java, classLoader)
            // The factory with the highest loadPriority wins; with no factories the result is
            // MissingMainDispatcher(null).
            factories.maxByOrNull { it.loadPriority }?.let { factory ->
                try {
                    factory.createDispatcher(factories)
                } catch (e: Throwable) {
                    // A failing factory is wrapped with its hint instead of throwing.
                    MissingMainDispatcher(e, factory.hintOnError())
                }
            } ?: MissingMainDispatcher(null)
        } catch (e: Throwable) {
            // The loader can throw an exception as well
            MissingMainDispatcher(e)
        }
    }
}
