/*
 * Base context element that routes fold, get, minusKey and plus to the ContextElement interface
 * defaults, so overriding them here changes lookup and combination for every subclass.
 */
package unnamed

/**
 * Base implementation of [ContextElement] that holds its [key].
 */
abstract class AbstractContextElement(override val key: ScopedContext.Key<*>) : ContextElement {
    override fun <R> fold(initial: R, operation: SuspendBiFunction<in R, ContextElement, out R>): R =
        super.fold(initial, operation)

    override fun <E : ContextElement> get(key: ScopedContext.Key<E>): E? =
        super.get(key)

    override fun minusKey(key: ScopedContext.Key<*>): ScopedContext =
        super.minusKey(key)

    override fun plus(context: ScopedContext): ScopedContext =
        super.plus(context)
}
