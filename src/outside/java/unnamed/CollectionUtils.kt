/*
 * Size hint for an iterable: a Collection gives its real size, and anything else gives the
 * supplied default.
 */
package unnamed

internal fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection) this.size else default
