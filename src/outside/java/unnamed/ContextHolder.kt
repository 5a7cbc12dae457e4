package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Coroutine scope backed by the given context */
class ContextHolder(private val context: CoroutineContext) : CoroutineScope {

    /**
     * Returns exactly the context passed to the constructor.
     */
    override val coroutineContext: CoroutineContext get() = context
}
