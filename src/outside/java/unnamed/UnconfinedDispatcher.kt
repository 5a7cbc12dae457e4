/*
 * A dispatcher that answers false to every isDispatchNeeded check and throws if dispatch is called
 * anyway.
 */
package unnamed

object UnconfinedDispatcher: CoroutineDispatcherBase() {

    override fun isDispatchNeeded(context: ScopedContext): Boolean = false
    override fun dispatch(context: ScopedContext, block: Runnable) {
        throw UnsupportedOperationException()
    }
    override fun toString(): String = "Unconfined"
}
