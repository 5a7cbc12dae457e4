/*
 * Central dispatcher accessors. The default dispatcher depends on DebugFlags.useScheduler, IO
 * comes from DefaultDispatchers, and Main is looked up through MainDispatcherLoader on every read.
 */
package unnamed

internal object CoroutineDispatchers {
    @JvmField
    val dispatcher: CoroutineDispatcherBase = if (DebugFlags.useScheduler) DefaultDispatchers.instance else FallbackDispatchers.instance;

    val Unconfined = UnconfinedDispatcher.instance

    @JvmField
    val IO: CoroutineDispatcherBase = DefaultDispatchers.instance.io

    @JvmStatic
    val Main
        get() = MainDispatcherLoader.main
}
