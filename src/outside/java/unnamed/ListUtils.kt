/*
 * List helpers: a vararg listOf that wraps the array when it is non-empty, and a size-based shrink
 * for read-only lists.
 */
package unnamed

public fun <T> listOf(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else emptyList()

/**
 * Sizes 0 and 1 get the standard empty and single-element lists, and larger lists are returned
 * unchanged.
 */
internal fun <T> List<T>.optimizeReadOnlyList() = when (size) {
    0 -> emptyList()
    1 -> kotlin.collections.listOf(this[0])
    else -> this
}
