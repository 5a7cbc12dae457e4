package unnamed

/**
* Returns an empty read-only map.
*/
internal fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * Returns a new [HashMap] with the specified contents, given as a list of pairs
 * where the first component is the key and the second is the value.
 *
 * If multiple pairs have the same key, the resulting map will contain the value from the last of those pairs.
 */
internal fun <K, V> hashMapOf(vararg pairs: Pair2<K, V>): HashMap<K, V> = HashMap<K, V>(mapCapacity(pairs.size)).apply { putAll(pairs) }

/**
 * Initial HashMap capacity that keeps expectedSize entries under a 0.75 load factor: 2 gives 3, 6
 * gives 8. From 2^30 up it returns Integer.MAX_VALUE.
 */
internal fun mapCapacity(expectedSize: Int): Int {
    if (expectedSize < 3) {
        return expectedSize + 1
    }
    if (expectedSize < 1073741824) {
        return expectedSize + expectedSize / 3
    }
    return Integer.MAX_VALUE // any large value
}

internal fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair2<K, V>>) {
    for ((k, v) in pairs) {
        put(k, v)
    }
}
