/*
 * Builds a read-only set from varargs: empty input gives EmptySet, and otherwise duplicates
 * collapse while first-seen order is kept.
 */
package unnamed

public fun <T> setOf(vararg elements: T): Set<T> = if (elements.size > 0) when (elements.size) {
    0 -> EmptySet
    1 -> setOf(elements[0])
    else -> {
        val set = LinkedHashSet<T>(mapCapacity(elements.size))
        for (element in elements) set.add(element)
        set
    }
} else EmptySet
