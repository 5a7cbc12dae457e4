/*
 * Exposes an ElementSequence as an Iterable by handing out its iterator.
 */
package unnamed

internal class IterableWrapper(private val source: ElementSequence) : Iterable<Any>, MappedMarker{

    override fun iterator(): Iterator<Any> {
        return source.iterator()
    }

}
