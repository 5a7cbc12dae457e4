/*
 * Builds a Lazy backed by SynchronizedLazy around the given initializer.
 */
package unnamed

public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazy(initializer)
