/*
 * Empty context singleton: lookups return null, folds return the initial value, removal returns
 * itself, and adding another context yields that context.
 */
package unnamed

import java.io.Serializable

object EmptyCoroutineContext : ScopedContext, Serializable {
    override fun <E : ContextElement> get(key: ContextKey<E>): E? = null

    override fun <R> fold(initial: R, operation: Function2<R, ContextElement, R>): R = initial

    override operator fun plus(context: ScopedContext): ScopedContext = context

    override fun minusKey(key: ContextKey<*>): ScopedContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"

}
