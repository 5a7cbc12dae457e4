package unnamed

import java.util.Collections

/**
 * Wraps Collections.singleton as a static helper returning an immutable one-element Set.
 */
object SingletonSets {

    @JvmStatic
    fun <T> singleton(element: T): Set<T> =
        Collections.singleton(element)
}
