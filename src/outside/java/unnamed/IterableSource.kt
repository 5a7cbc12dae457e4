package unnamed

/**
 * A source of elements that can be iterated over.
 */
interface IterableSource<out T> {
    /**
     * Returns an iterator over the elements.
     */
    operator fun iterator(): Iterator<T>
}
