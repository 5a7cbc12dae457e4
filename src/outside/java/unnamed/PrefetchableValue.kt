/*
 * Marker interface adding a covariant type parameter to JobElement, with no members of its own.
 */
package unnamed

interface PrefetchableValue<out T> : JobElement
